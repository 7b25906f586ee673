package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls the listener's onEvent once, with this Timeout, the given milliseconds after it is made.
 */
public final class Timeout extends TimerTask {
    private static final Timer timer = new Timer();

    private final ActionListener listener;

    public Timeout(ActionListener listener, long ms) {
        this.listener = listener;
        timer.schedule(this, ms);
    }

    public final void run() {
        listener.onEvent(this);
    }
}
