package unnamed;

/**
 * An animation of one style property, named after the event that starts it. RepaintThread finds
 * it in a component's style and runs it through a ValueCache.
 */
public abstract class Tween {
    /** Returned by computeValue when the run has reached its end. */
    static final Object END = new Object();

    /** The style key the tween animates. */
    final int kind;
    String name;
    /** Run time in ms. */
    final long length;
    /** Delay in ms before the run starts. */
    final long delay;
    final int mode;
    /** Repeat count: -1 forever, -2 fire only once. */
    final int repeat;
    /** Event sent when the tween ends, or null. */
    final String event;
    private final Object from;
    private final Object to;

    Tween(int kind, String name, long length, long delay, int repeat, int mode, String event,
            Object from, Object to) {
        this.kind = kind;
        this.name = name;
        this.length = length;
        this.delay = delay;
        this.repeat = repeat;
        this.mode = mode;
        this.event = event;
        this.from = from;
        this.to = to;
    }

    final int getRepeat() {
        return repeat;
    }

    /**
     * The start value.
     */
    final Object getValue() {
        return from;
    }

    /**
     * The end value.
     */
    final Object getAltValue() {
        return to;
    }

    final void applyValue(Style style) {
        // A null start value removes the key, through Style.set.
        style.set(kind, from);
    }

    final void applyAltValue(Style style) {
        style.set(kind, to);
    }

    /**
     * The value elapsed ms into the run, or END once the run is over.
     */
    public abstract Object computeValue(long elapsed);

    /**
     * Linear from start to end, reaching end at length.
     */
    final int interpolate(int start, int end, long elapsed, long length, int mode) {
        // From the length on, the end value is returned exactly. This also keeps a zero length
        // from dividing by zero.
        if (elapsed >= length) return end;

        // Computed in long, because elapsed is long. Example: 100 to 0 over 300 ms gives 50 at 150
        // ms.
        return start + (int) ((end - start) * elapsed / length);
    }
}
