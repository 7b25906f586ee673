package unnamed;

/**
 * Receives the events sent through the EventBus.
 */
public interface EventHandler {

    void handle(String event, Object source);
}
