package unnamed;

/**
 * What the app keeps between runs; stored in RMS through Serializer.
 */
public final class SaveData {

    /** The chosen language code; null until one is chosen. */
    public String language;
}
