package unnamed;

/**
 * An offset into a box, in pixels.
 */
public final class Offset {
    final int value;

    public Offset(int value) {
        this.value = value;
    }

    /**
     * The offset in pixels for a box of the given size; a pixel offset does not depend on it.
     */
    public final int resolve(int size) {
        return value;
    }
}
