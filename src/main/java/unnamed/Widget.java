/*
 * Base class for paintable widgets that hold one int value. Every hook is a no-op except paint,
 * which subclasses must supply. readState and writeState persist only value as a single int, so a
 * stream written by writeState is read back by readState.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class Widget implements Paintable {
    
    public int value = 0;

       
    public void update(Container container, Component component, long timeDelta,
        ClippingRegion repaintRegion) {
    }

   
    public abstract void paint(int x, int y, int w, int h, Graphics g);

    public void onShow() {
    }

    public void onHide() {
    }

    public void onClick() {
    }

    
    public void applyProperties(Style properties) {
    }

   
    public void readState(DataInputStream in) throws IOException {
        value = in.readInt();
    }

    
    public void writeState(DataOutputStream out) throws IOException {
        out.writeInt(value);
    }
}
