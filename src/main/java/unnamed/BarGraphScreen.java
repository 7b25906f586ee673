package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Three rising bars for the difficulty steps; the bars up to the current stage are filled.
 */
public final class BarGraphScreen extends CanvasItem {
    private static final int HEIGHT = 60;

    /** The current step: 0 easy, 1 medium, 2 hard. */
    public int stage;

    private int paintedStage;

    public BarGraphScreen() {
        super(null);
    }

    protected final int contentHeight() {
        return HEIGHT;
    }

    /**
     * Repaints once the stage has moved on.
     */
    public final void update(long time, ClippingRegion repaintRegion) {
        if (stage != paintedStage) repaint(repaintRegion, 0, 0, contentWidth, contentHeight);
    }

    protected final void paintContent(Graphics g, int w, int h) {
        paintedStage = stage;
        int barWidth = w / 5;
        for (int i = 0; i < 3; i++) {
            int barHeight = h * (i + 1) / 3;
            int x = barWidth / 2 + i * (barWidth + barWidth / 2);
            if (i <= stage) {
                g.setColor(0x2080d0);
                g.fillRect(x, h - barHeight, barWidth, barHeight);
            }
            g.setColor(0x1a3a7a);
            g.drawRect(x, h - barHeight, barWidth - 1, barHeight - 1);
        }
    }
}
