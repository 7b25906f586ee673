/*
 * Receives a time delta and the clipping region to add repaint areas to.
 */
package unnamed;

public interface UpdateListener {
    
    void update(long timeDelta, ClippingRegion repaintRegion);
}
