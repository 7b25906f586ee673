package unnamed;

/**
 * Drives a splash screen: while it is started, updates it and repaints, one frame every 50 ms.
 */
public final class SplashTask implements Runnable {
    private final SplashScreen2 screen;

    public SplashTask(SplashScreen2 screen) {
        this.screen = screen;
    }

    public final void run() {
        // started is read on every pass, so clearing it ends the loop within one 50 ms frame.
        while (screen.started) {
            screen.update(System.currentTimeMillis());
            Overlay.repaintDisplay();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the loop even while the screen is still started.
                return;
            }
        }
    }
}
