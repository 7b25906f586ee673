package unnamed;

/**
 * The screen area to repaint this frame: the bounds of all the areas added since the last reset.
 * Empty bounds are MAX_VALUE for the minimums and MIN_VALUE for the maximums; the maximums are
 * inclusive.
 */
public final class ClippingRegion {
    public int minX = Integer.MAX_VALUE;
    public int minY = Integer.MAX_VALUE;
    public int maxX = Integer.MIN_VALUE;
    public int maxY = Integer.MIN_VALUE;
    public boolean dirty;

    public final void add(int x, int y, int w, int h) {
        if (w <= 0 || h <= 0) return;

        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x + w - 1);
        maxY = Math.max(maxY, y + h - 1);
        dirty = true;
    }
}
