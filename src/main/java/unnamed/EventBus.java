/*
 * Broadcasts named events to handlers through one shared instance, reached statically by dispatch
 * and by getInstance. addHandler appends to a list that dispatch walks for every event. After that
 * list, dispatch also calls any handlers stored in a table under the event's name.
 */
package unnamed;

import java.util.Hashtable;

public final class EventBus {
    private static EventBus instance = new EventBus();

    private final Hashtable handlers;
    private final IdentityArrayList handlerList;

    private EventBus() {
        handlers = new Hashtable();
        handlerList = new IdentityArrayList();
    }

    public static EventBus getInstance() {
        return instance;
    }

    
    public static void dispatch(String event, Object source, Object data) {
        EventBus instance = EventBus.instance;

        // Reads the list's backing array directly and stops at the first null slot, so only
        // handlers stored contiguously from index zero are reached.
        for (int i = 0; i < instance.handlerList.elements.length; i ++) {
            EventHandler handler = (EventHandler)instance.handlerList.elements[i];

            if (handler == null) break;

            // An exception from one handler is swallowed so that the remaining handlers still run.
            try {
                handler.handle(event, source);
            }
            catch (Exception ex) {
            }
        }

        EventHandler[] eventHandlers = (EventHandler[])instance.handlers.get(event);

        if (eventHandlers != null) {
            for (int i = 0; i < eventHandlers.length; i ++) {
                EventHandler handler = eventHandlers[i];

                try {
                    handler.handle(event, source);
                }
                catch (Exception ex) {
                }
            }
        }
    }

  
    /**
     * The topic is not used, so every handler added here receives every dispatched event.
     */
    public final void addHandler(String topic, EventHandler handler) {
        handlerList.add(handler);
    }
}
