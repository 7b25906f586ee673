package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls the listener's onEvent once, with this Timeout, the given milliseconds after it is made.
 * Each Timeout runs on a timer of its own, as screens often start one from another's onEvent.
 */
public final class Timeout extends TimerTask {
    private final Timer timer = new Timer();

    private final ActionListener listener;

    public Timeout(ActionListener listener, long ms) {
        this.listener = listener;
        // Scheduling in the constructor starts the countdown as soon as the Timeout exists.
        timer.schedule(this, ms);
    }

    public final void run() {
        // Cancelling from inside the task lets this run finish and frees the timer's thread before
        // the listener is called.
        timer.cancel();
        listener.onEvent(this);
    }
}
