package unnamed;

/**
 * An animation of one style property, named after the event that starts it. RepaintThread finds
 * it in a component's style and runs it through a ValueCache.
 */
public abstract class Tween {
    /** Returned by computeValue when the run has reached its end. */
    static final Object LOCK = new Object();

    /** The style key the tween animates. */
    final int kind;
    String name;
    /** Run time in ms. */
    final long timeout;
    /** Delay in ms before the run starts. */
    final long duration;
    final int order;
    /** Repeat count: -1 forever, -2 fire only once. */
    final int index;
    /** Event sent when the tween ends, or null. */
    final String label;
    private final Object from;
    private final Object to;

    Tween(int kind, String name, long length, long delay, int repeat, int mode, String event,
            Object from, Object to) {
        this.kind = kind;
        this.name = name;
        this.timeout = length;
        this.duration = delay;
        this.index = repeat;
        this.order = mode;
        this.label = event;
        this.from = from;
        this.to = to;
    }

    final int getIndex() {
        return index;
    }

    final Object getValue() {
        return from;
    }

    final Object getAltValue() {
        return to;
    }

    final void applyValue(Style style) {
        style.set(kind, from);
    }

    final void applyAltValue(Style style) {
        style.set(kind, to);
    }

    /**
     * The value elapsed ms into the run, or LOCK once the run is over.
     */
    public abstract Object computeValue(long elapsed);

    /**
     * Linear from start to end, reaching end at length.
     */
    final int interpolate(int start, int end, long elapsed, long length, int mode) {
        if (elapsed >= length) return end;

        return start + (int) ((end - start) * elapsed / length);
    }
}
