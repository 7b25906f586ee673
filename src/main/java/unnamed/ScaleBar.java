package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A vertical bar in a box that wobbles for five seconds, then settles at the level its start value
 * picks (start 0.5 settles half way up).
 */
public final class ScaleBar {
    /**
     * The bar wobbles for this long, then holds its settled level.
     */
    private static final long WOBBLE_TIME = 5000L;

    private final TextWrapper box;
    private final int inset;
    private final WobbleScale wobble;
    private long startTime;

    /** The bar's height in pixels. */
    int level;

    public ScaleBar(TextWrapper box, double start, int inset) {
        this.box = box;
        this.inset = inset;
        this.wobble = new WobbleScale(start, box.extent.y, 0);
        this.level = wobble.midValue;
    }

    public final void update(long now) {
        // Zero means not started yet, so the first update fixes the start time and the wobble runs
        // from there.
        if (startTime == 0L) startTime = now;

        // Once the five seconds are up, the bar holds startValue and no more frames are computed.
        if (now - startTime >= WOBBLE_TIME) {
            level = wobble.startValue;
        } else {
            int value = wobble.computeFrame(now, startTime, startTime + WOBBLE_TIME, 0, 0, 0,
                    wobble.midValue, wobble.startValue)[0];
            // Clamped to 0 through the box height, so the fill in paint never leaves the box.
            level = Math.max(0, Math.min(value, box.extent.y));
        }
    }

    public final void paint(Graphics g) {
        int x = box.origin.x;
        int y = box.origin.y;
        int w = box.extent.x;
        int h = box.extent.y;
        g.setColor(0xffffff);
        g.fillRect(x, y, w, h);
        g.setColor(0xd02020);
        // Filled from the bottom up, with inset pixels left free on the left and right.
        g.fillRect(x + inset, y + h - level, w - 2 * inset, level);
        g.setColor(0);
        // drawRect covers one pixel more than its width and height, hence the minus one to stay on
        // the box.
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * The image at the resource path, or null when it cannot be loaded.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
