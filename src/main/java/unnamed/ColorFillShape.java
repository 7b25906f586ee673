package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A basic colored fill.
 *
 */
public final class ColorFillShape extends Widget {

   /** If color is already resolved */
   private boolean colorResolved;
   
   /** The color, for our use */
   private int color;
   
   /** Color for a lazy resolve */
   private Color colorSource;

   /**
    * Creates an unresolved fill without a color source.
    */
   public ColorFillShape() {
   }

   /**
    * Creates a resolved black fill; the argument is not used.
    *
    * @param color not used
    */
   public ColorFillShape(final int color) {
      this.color = 0;
      colorResolved = true;
   }

   /**
    * Creates a basic colored fill with the given color source.
    *
    * @param colorSource the lazy resolve fill color
    */
   public ColorFillShape(final Color colorSource) {
      this.colorSource = colorSource;
      this.colorResolved = false;
   }

   /**
    * Draws the colored rectangle.
    */
   public final void paint(final int x, final int y,
         final int width, final int height, final Graphics g) {
      // Resolve the color on first use
      if (!colorResolved) {
         // Needs a color source: a fill from the no-argument constructor throws here unless
         // readState set one. The color is resolved once, then the source is dropped.
         color = colorSource.getValue();
         colorResolved = true;
         colorSource = null;
      }

      g.setColor(color); // Set the color and fill the rect
      g.fillRect(x, y, width, height);
   }

   /**
    * Ignores the given properties.
    */
   public final void applyProperties(final Style applySelector) {
   }

   public final void readState(final DataInputStream in) throws IOException {
      super.readState(in);
      // The field order must match writeState.
      color = in.readInt(); // Fill color, resolved
      colorSource = (Color) Serializer.readObject(in); // Fill color to resolve
      colorResolved = in.readBoolean(); // Is colorSource resolved into color?
   }

   public final void writeState(final DataOutputStream out) throws IOException {
      super.writeState(out);
      out.writeInt(color); // Fill color, resolved
      Serializer.writeObject(colorSource, out); // Fill color to resolve
      // readState reads the fields back in this same order.
      out.writeBoolean(colorResolved); // Is colorSource resolved into color?
   }

}
