package unnamed;

public interface LogoListener {

    /**
     * Called once when the animated logo has finished.
     */
    void animatedLogoScreenDone();
}
