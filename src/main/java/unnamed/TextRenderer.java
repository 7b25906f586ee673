package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a TextLabel's text in place of the platform font, when a style sets one under key 88.
 */
public abstract class TextRenderer {
    /** A renderer that keeps state per label is copied for each label. */
    public boolean perInstance;

    public abstract void applyStyle(Style style);

    public abstract void update(TextLabel label, ClippingRegion repaintRegion);

    public abstract void drawString(String text, int color, int x, int y, int anchor, Graphics g);

    /**
     * TextWrapper gives it a copied-out substring, because it measures only whole strings.
     */
    public abstract int stringWidth(String text);

    public abstract int getHeight();

    /**
     * Gets all lines at once, so it can measure them as a block.
     */
    public abstract int getMaxWidth(String[] lines);
}
