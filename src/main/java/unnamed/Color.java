package unnamed;

/**
 * An RGB colour held as one int, 0xRRGGBB.
 */
public final class Color {
    private final int value;

    public Color(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
