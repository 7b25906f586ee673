package unnamed;

/**
 * What a LaunchHandler is asked to open.
 */
public interface LaunchTarget {
}
