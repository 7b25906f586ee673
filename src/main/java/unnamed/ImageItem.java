/*
 * Widget that draws an optional background fill and an image loaded lazily from a resource path.
 * The image is placed at the point that matches its alignment anchor, shifted by x and y offsets.
 * reset drops the image so the next paint loads it again, and readState and writeState save and
 * restore every field in one fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends Widget
{
    private Image image;

    private int alignment;

    private boolean centered;

    /**
     * -1 means no background fill.
     */
    private int color;

    private Offset xOffset;

    private Offset yOffset;

    private boolean imageLoaded;

    private String imagePath;

    /**
     * Always builds an item with no background fill and zero offsets, keeping only the resource
     * path and the alignment.
     */
    public ImageItem(int selectable, String resource, int alignment, int color,
            int xOffset)
    {
        this(-1, resource, alignment, new Offset(0), new Offset(0));
    }

    private ImageItem(int color, String imagePath, int alignment,
            Offset xOffset, Offset yOffset)
    {
        this.color = color;
        this.imagePath = imagePath;
        this.alignment = alignment;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        // Centering on both axes is done in paint.
        this.centered = (alignment == (Graphics.HCENTER | Graphics.VCENTER));
        // Without a path there is nothing to load, so paint skips the loading step.
        imageLoaded = (imagePath == null);
    }

    public ImageItem()
    {

    }

    public final void paint(int x, int y, int w, int h, Graphics g)
    {
        // Loading waits until the first paint. A failed load leaves image null and still marks it
        // loaded, so it is not retried until reset.
        if (!imageLoaded)
        {
            try
            {
                image = Image.createImage(imagePath);
            }
            catch (IOException e)
            {
            }
            imageLoaded = true;
        }

        if (color != -1)
        {
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }

        // Offsets are resolved against the item's size before the anchor point is computed.
        x += xOffset.resolve(w);
        y += yOffset.resolve(h);

        if (image != null)
        {
            if (centered)
            {
                // Example: with a box at 0,0 sized 100 by 60, the image is drawn centered on
                // 50,30.
                x += w / 2;
                y += h / 2;
                g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
            }
            else
            {
                // drawImage treats x,y as the anchor named by alignment, so the box's top-left is
                // moved to the matching point: the middle for HCENTER, the right edge for RIGHT.
                if ((alignment & Graphics.HCENTER) == Graphics.HCENTER)
                {
                    x += w / 2;
                }
                else if ((alignment & Graphics.RIGHT) == Graphics.RIGHT)
                {
                    x += w;
                }

                if ((alignment & Graphics.VCENTER) == Graphics.VCENTER)
                {
                    y += h / 2;
                }
                else if ((alignment & Graphics.BOTTOM) == Graphics.BOTTOM)
                {
                    y += h;
                }

                g.drawImage(image, x, y, alignment);
            }
        }
    }

    public final void applyStyle(Style style)
    {

    }

    // drops the loaded image so it is loaded again on the next paint
    public final void reset()
    {
        // Items without a path keep their image, since there would be nothing to reload.
        if (imagePath != null)
        {
            imageLoaded = false;
            image = null;
        }
    }

    /**
     * Fields must be read in exactly the order writeState writes them, after the superclass state.
     */
    public final void readState(DataInputStream in) throws IOException
    {
        super.readState(in);
        alignment = in.readInt();
        color = in.readInt();
        centered = in.readBoolean();
        image = (Image) Serializer.readObject(in);
        imagePath = (String) Serializer.readObject(in);
        imageLoaded = in.readBoolean();
        xOffset = (Offset) Serializer.readObject(in);
        yOffset = (Offset) Serializer.readObject(in);
    }

    public final void writeState(DataOutputStream out) throws IOException
    {
        super.writeState(out);
        out.writeInt(alignment);
        out.writeInt(color);
        out.writeBoolean(centered);
        Serializer.writeObject(image, out);
        Serializer.writeObject(imagePath, out);
        out.writeBoolean(imageLoaded);
        Serializer.writeObject(xOffset, out);
        Serializer.writeObject(yOffset, out);
    }
}
