/*
 * Receives Timeout messages; the screens create each Timeout with themselves as listener.
 */
package unnamed;

public interface ActionListener {
    
    void onEvent(Timeout msg);
}
