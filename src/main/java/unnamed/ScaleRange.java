package unnamed;

/**
 * A size: a percentage of a base size when percent is set, otherwise pixels.
 */
public final class ScaleRange {
    private final int value;
    final boolean percent;

    public ScaleRange(int value, boolean percent) {
        this.value = value;
        this.percent = percent;
    }

    public final int scaleTo(int base) {
        // Multiplies before dividing and rounds down: 50 percent of 75 gives 37.
        return percent ? value * base / 100 : value;
    }
}
