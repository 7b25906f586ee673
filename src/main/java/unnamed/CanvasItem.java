/*
 * Base for items that paint their own content: paint clips and translates the graphics so the
 * subclass draws from its own origin, and layout sizes the item from a fixed preferred width of
 * 500 and the subclass's contentHeight. The input handlers pass events to the superclass while the
 * item is active and consume them otherwise. Subclasses supply only contentHeight and
 * paintContent; the rest is final.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class CanvasItem extends Component
{
    /**
     * Shared by all instances and set on the graphics before every paintContent call.
     */
    private static final Font defaultFont = Font.getDefaultFont();

    /**
     * Last available width passed to layout.
     */
    private int cachedWidth;

    private int cachedHeight;

    private boolean keyPending;

    private boolean inhibitInput;

    /**
     * Holds x, y, width and height of the content area, recorded in onTraverse.
     */
    private int[] savedBounds = new int[4];

    private int clipWidth, clipHeight;

    public CanvasItem(String label)
    {
        this(label, null);
    }

    private CanvasItem(String label, Style style)
    {
        super(label, 0, 3, null);
        savedBounds = new int[4];
    }

    protected abstract int contentHeight();

    protected abstract void paintContent(Graphics g, int w, int h);

    /**
     * The subclass always paints at origin 0,0: with x=10 and y=20, a point the subclass draws at
     * 0,0 lands on screen at 10,20.
     */
    protected final void paint(int x, int y, int w, int h, Graphics g)
    {
        int originalClipX = g.getClipX();
        int originalClipY = g.getClipY();
        clipWidth = g.getClipWidth();
        clipHeight = g.getClipHeight();

        // clipRect intersects with the current clip, so content never draws outside either the
        // caller's clip or its own size.
        g.clipRect(x, y, contentWidth, contentHeight);
        g.translate(x, y);

        g.setColor(0);
        g.setStrokeStyle(Graphics.SOLID);
        g.setFont(defaultFont);
        paintContent(g, contentWidth, contentHeight);

        // The translation is undone before setClip because setClip coordinates are relative to the
        // current translation.
        g.translate(-x, -y);
        g.setClip(originalClipX, originalClipY, clipWidth,
                clipHeight);
    }

    protected final void layout(int minWidth, int w, int h)
    {
        boolean dirty = (w != cachedWidth) || (h != cachedHeight);

        if (dirty)
        {
            cachedWidth = w;
            cachedHeight = h;
        }

        // Example: with w=240 the preferred width stays 500 but the content width is clamped to
        // 240.
        int componentWidth = 500;

        int componentHeight = contentHeight();

        preferredWidth = componentWidth;
        preferredHeight = componentHeight;

        if (componentWidth > w)
        {
            componentWidth = w;
        }

        // contentHeight still holds the previous layout's value here, so the owning list's
        // viewport is updated only when the item has become shorter.
        if (contentHeight > componentHeight)
        {
            if (owner instanceof ItemList)
            {
                ((ItemList) owner).setViewport(0,0, boundsY, componentWidth,
                        componentHeight, true);
            }
        }

        contentWidth = componentWidth;
        contentHeight = componentHeight;
    }

    protected final boolean onTraverse(int keyCode, int direction)
    {
        if (keyPending)
        {
            // Bounds are recorded only when a direction arrives from a key other than its number
            // key, for example UP from a key that is not KEY_NUM2; this runs only while keyPending
            // is set, and resolveStyle clears it.
            if ((direction != Canvas.UP || keyCode == Canvas.KEY_NUM2)
                    && (direction != Canvas.DOWN || keyCode == Canvas.KEY_NUM8)
                    && (direction != Canvas.LEFT || keyCode == Canvas.KEY_NUM4)
                    && (direction != Canvas.RIGHT || keyCode == Canvas.KEY_NUM6))
            {
            }
            else
            {
                savedBounds[0] = 0;
                savedBounds[1] = 0;
                savedBounds[2] = contentWidth;
                savedBounds[3] = contentHeight;
            }
        }

        inhibitInput = false;

        // With inhibitInput cleared just above, an inactive item returns true and consumes the
        // key; an active one lets the superclass decide.
        return ((inhibitInput) || (!isActive()))
                || super.onTraverse(keyCode, direction);
    }

    protected final boolean onPointerPressed(int x, int y)
    {
        inhibitInput = false;

        return ((inhibitInput) || (!isActive()))
                || super.onPointerPressed(x, y);
    }

    protected final boolean onPointerDragged(int x, int y)
    {
        inhibitInput = false;

        return ((inhibitInput) || (!isActive()))
                || super.onPointerDragged(x, y);
    }

    protected final void onDeactivate()
    {
        inhibitInput = true;

        super.onDeactivate();
    }

    protected final void setBounds(int x, int y, int w, int h)
    {
        inhibitInput = true;

        super.setBounds(x, y, w, h);
    }

    protected final String typeName()
    {
        return "customitem";
    }

    protected final void setStyle(Style source)
    {
        super.setStyle(source);
    }

    protected final Style resolveStyle(Style chain, int flags)
    {
        keyPending = false;

        return super.resolveStyle(chain, flags);
    }
}
