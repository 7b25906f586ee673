package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas that is never shown; Display measures it for the screen size before it exists itself.
 */
final class CanvasProbe extends Canvas {

    protected final void paint(Graphics g) {
    }
}
