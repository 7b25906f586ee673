package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's own lcdui Display, which puts the shared canvas or any other screen on the phone.
 */
public final class Platform {
    private final javax.microedition.lcdui.Display display;

    public Platform(MIDlet midlet) {
        display = javax.microedition.lcdui.Display.getDisplay(midlet);
    }

    public final void showCanvas(Canvas canvas) {
        display.setCurrent(canvas);
    }

    public final void showScreen(Screen screen) {
        display.setCurrent((Displayable) screen);
    }
}
