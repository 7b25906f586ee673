package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The animated logo at start: the logo moves in from the left to the centre over two seconds, then
 * the listener is told once.
 */
public final class LogoScreen extends SplashScreen2 {
    private static final long MOVE_TIME = 2000L;

    private final LogoListener listener;
    private final Image logo;
    private long startTime;
    private boolean done;

    /** The logo's left edge. */
    int logoX;

    public LogoScreen(LogoListener listener) {
        this.listener = listener;
        this.logo = ScaleBar.loadImage("/vcbLogo.png");
        this.logoX = -logoWidth();
    }

    private int logoWidth() {
        return logo == null ? 0 : logo.getWidth();
    }

    protected final void update(long time) {
        if (startTime == 0L) startTime = time;

        long elapsed = Math.min(time - startTime, MOVE_TIME);
        int centreX = (Display.getCanvasWidth() - logoWidth()) / 2;
        logoX = (int) (-logoWidth() + (centreX + logoWidth()) * elapsed / MOVE_TIME);

        if (elapsed == MOVE_TIME && !done) {
            done = true;
            listener.animatedLogoScreenDone();
        }
    }

    protected final void paintContent(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, Display.getCanvasWidth(), getHeight());
        if (logo != null) {
            g.drawImage(logo, logoX, (getHeight() - logo.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
    }
}
