package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something that paints itself into a box, such as a style's background.
 */
public interface Paintable {

    void paint(int x, int y, int w, int h, Graphics g);
}
