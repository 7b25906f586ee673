package unnamed;

import java.util.Hashtable;

/**
 * Opens launch targets of one kind; each handler is found by its name.
 */
public abstract class LaunchHandler {
    private static final Hashtable handlers = new Hashtable();

    protected LaunchHandler(String name) {
        handlers.put(name, this);
    }

    public static LaunchHandler find(String name) {
        return name == null ? null : (LaunchHandler) handlers.get(name);
    }

    public abstract void handle(LaunchTarget target);
}
