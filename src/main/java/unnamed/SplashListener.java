package unnamed;

/**
 * The splash screen calls this back when it is done.
 */
public interface SplashListener {

    /**
     * Called once when the splash screen is dismissed.
     */
    void splashScreenScreenDone();
}
