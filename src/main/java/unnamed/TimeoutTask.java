package unnamed;

import java.util.TimerTask;

/**
 * Dismisses the splash screen when its timer runs out.
 */
public final class TimeoutTask extends TimerTask {
    private final SplashScreen splash;

    public TimeoutTask(SplashScreen splash) {
        this.splash = splash;
    }

    public final void run() {
        // Runs on the timer's thread, not on the UI thread.
        splash.onDismiss(0);
    }
}
