package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A label with an optional image to the left, right, above or below its text. layout computes the
 * image position, onSize corrects it for the final width, and paint shifts the text past the
 * image.
 */
public class ImageItem3 extends TextLabel {

   /** The alignment of the image. By default, the image is placed left of the text. */
   private int imageAlign = Graphics.LEFT;

   private Image image;

   private int imageX;

   private int imageY;

   private int imageWidth;

   private int imageHeight;

   private int offsetY;

   /**
    * When false, the text is neither laid out nor painted and only the image sizes the item.
    */
   private boolean useBaseLayout = true;

   /**
    * Creates a new label item with the given text and an optional image.
    * @param text
    * @param image
    */
   public ImageItem3(String text, Image image) {
      this(null, text, image, null);
   }

   /**
    * Creates a new label item with the given label, text, image and style
    * @param label
    * @param text
    * @param image
    * @param style
    */
   public ImageItem3(String label, String text, Image image, Style style) {
      super(label, text, 3, style);

      // A null image is not stored, so the item lays out and paints like a plain label.
      if (image != null) setImage(image);
   }

   public ImageItem3(String text, Image image, Style style) {
      this(null, text, image, style);
   }

   /**
    * Creates a new label item with the given text and image; the label is not used.
    */
   public ImageItem3(String label, String text, Image image) {
      this(null, text, image, null);
   }

   /**
    * The tag name for an icon item is "icon"
    * @return the tag name for this widget's style
    */
   protected final String getTagName() {
      return "icon";
   }

   protected void layout(int minWidth, int maxWidth, int maxHeight) {
      int w; // Image width
      int h; // Image height
      int x;
      int y;

      // If the image is not specified, simply do layout as if we're a regular label
      if (image == null) {
         if(useBaseLayout) {
            // Do base layout as normal
            super.layout(minWidth, maxWidth, maxHeight);
            // Clears any text shift left over from an earlier layout with an image.
            offsetY = 0;
            return;
         }
         this.contentWidth = 0;
         this.contentHeight = 0;
         return;
      }

      // Calculate desired width and height of the image
      w = image.getWidth();
      h = image.getHeight();

      imageWidth = w;
      imageHeight = h;
      y = 0;

      // The gap is counted in imageHeight so that paint, which shifts the text down by imageHeight
      // for TOP, leaves the gap between them. For example, a 16-pixel image with a 4-pixel gap
      // starts the text at 20.
      if (imageAlign != Graphics.LEFT && imageAlign != Graphics.RIGHT) { // Image is above or below the text
         h += verticalGap;
         imageHeight = h;

         if(useBaseLayout) {
            super.layout(minWidth, maxWidth, maxHeight);
         } else {
            this.contentHeight = 0;
            this.contentWidth = 0;
         }
         contentHeight += h;
         if (w > this.contentWidth) {
            this.contentWidth = w;
         }
      } else { // Image is on the left or right
         // adjust for the image width and the horizontal gap
         w += horizontalGap;
         imageWidth = w;
         // The image and gap are taken from the width given to the text. For example, a 20-pixel
         // image with a 4-pixel gap leaves the text 24 pixels less.
         minWidth -= w;
         maxWidth -= w;

         if(useBaseLayout) {
            // Keeps the text width positive when the image is wider than it.
            if(maxWidth<=0 ) maxWidth += w;
            super.layout(minWidth, maxWidth, maxHeight);
         } else {
            this.contentWidth = 0;
            contentHeight = h;
         }
         if (h > contentHeight) {
            // Center the image or apply the alignment
            final int vAlign = layoutFlags & 0x30;
            if (vAlign == 0x30 || vAlign == 0) {
               offsetY = (h - contentHeight) / 2;
            } else if (vAlign == Graphics.BOTTOM) {
               offsetY = h - contentHeight;
            } else {
               offsetY = 0;
            }
            contentHeight = h;
         } else if (contentHeight > h) {
            // A taller text keeps offsetY at zero and moves the image down instead, by the same
            // alignment rules.
            offsetY = 0;
            // the Height of the text is taller than the height of the image
            // Center the image or apply the alignment
            final int vAlign = layoutFlags & 0x30;
            if (vAlign == 0x30 || vAlign == 0) {
               y = (contentHeight - h) / 2;
            } else if (vAlign == Graphics.BOTTOM) {
               y = contentHeight - h;
            }
         } else {
            offsetY = 0;
         }
         // A right-aligned image takes the full width when the label fills its width
         if (fillWidth && imageAlign==Graphics.RIGHT) {
            this.contentWidth = minWidth;
         }
         // Content width always includes the image and its gap.
         this.contentWidth = this.contentWidth + w;
      }

      x = 0;

      if (imageAlign != Graphics.LEFT) { // If the image is on the left, we don't need to align it
         if (imageAlign == Graphics.RIGHT) {
            // Places the image after the text width; onSize then moves it to the right edge.
            x = minWidth;
         } else {
            if (fillWidth) { // Use the available width
               // Centers the image, so a width of 100 and an image of 40 give x = 30.
               x = (maxWidth - w)>>1;
            } else {
               x = (this.contentWidth - w)>>1;
            }
            if (imageAlign == Graphics.BOTTOM) {
               // contentHeight minus h is the text height, so the image starts below the text.
               y += contentHeight - h;
            }
         }
      }
      imageX = x;
      imageY = y;
   }

   /**
    * Runs with the final width. An image above or below moves by half the width beyond the
    * content, so 200 against 120 adds 40.
    */
   protected final void onSize(final int width) {
      if (imageAlign == Graphics.TOP || imageAlign == Graphics.BOTTOM) {
         imageX += (width - contentWidth)/2;

      } else if (imageAlign == Graphics.RIGHT) { // Right alignment
         // adjust image position
         imageX = width - imageWidth;
      }

      super.onSize(width);
   }

   public void paint(int x, int y, int left, int right, Graphics g) {
      if(image != null) {
         // Draw the image
         g.drawImage(image, x+imageX, y+imageY, Graphics.TOP|Graphics.LEFT);

         // Only LEFT moves the text right, by the image width including its gap. TOP moves the
         // text below the image and its gap.
         if(imageAlign == Graphics.LEFT) {
            x += imageWidth;
            left += imageWidth;
            y += offsetY;
         } else if(imageAlign == Graphics.RIGHT) {
            right -= imageWidth;
            y += offsetY;
         } else if (imageAlign == Graphics.TOP) {
            y += imageHeight;
         }
      }

      if(useBaseLayout) {
         super.paint(x, y, left, right, g);
      }
   }

   public void applyProperties(Style style) {
      super.applyProperties(style);
   }

   public void applyStyle(Style style, boolean isBase) {
      super.applyStyle(style, isBase);
   }

   public final void setImage(Image image) {
      if (image != this.image) {
         this.image = image;
         // A changed image size needs a new layout; otherwise a repaint is enough while visible.
         // Clearing the image never requests a layout.
         if (isLaidOut() && image != null
               && (imageWidth != image.getWidth()
                     || imageHeight != image.getHeight())) {
            requestLayout();
         } else if (visible) {
            requestRepaint();
         }
      }
   }

   public final void resetAlignment(int alignment) {
      imageAlign = Graphics.LEFT;
      invalidate(false);
   }
}
