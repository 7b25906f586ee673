package unnamed;

/**
 * A size: a percentage of a base size when flag is set, otherwise pixels.
 */
public final class ScaleRange {
    private final int value;
    final boolean flag;

    public ScaleRange(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public final int scaleTo(int base) {
        return flag ? value * base / 100 : value;
    }
}
