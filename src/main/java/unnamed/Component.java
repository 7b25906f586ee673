package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A part of a Container's list. The list lays it out in its width and paints it at its place; as a
 * Navigator it takes the values that its style's tweens push, among them the share of its place
 * that it paints.
 */
public abstract class Component implements Navigator {
    /** The laid-out size of the content. */
    protected int contentWidth;
    protected int contentHeight;

    protected final int type;
    protected final int layoutFlags;

    /** The component's own copy of its style. */
    protected Style currentStyle;

    protected int lineGap;
    protected int maxHeight = Integer.MAX_VALUE;
    protected int outerWidth;
    protected int paddingLeft;
    protected int paddingRight;
    protected int horizontalGap = 4;
    protected int verticalGap = 4;
    protected boolean fillWidth;
    protected boolean visible = true;

    ItemList owner;
    int boundsY;
    int preferredWidth;
    int preferredHeight;

    /** Percent of its height that the component paints. */
    int share = 100;

    MenuItem itemCommand;
    private ItemListener itemListener;
    private boolean laidOut;

    public Component(String label, int type, int layout, Style style) {
        this.type = type;
        this.layoutFlags = layout;
        if (style != null) setStyle(style);
    }

    protected abstract void layout(int minWidth, int maxWidth, int maxHeight);

    /**
     * Paints at x, y; left and right bound the row.
     */
    protected abstract void paint(int x, int y, int left, int right, Graphics g);

    protected void onSize(int width) {
        outerWidth = width;
        laidOut = true;
    }

    protected void setBounds(int x, int y, int w, int h) {
        boundsY = y;
    }

    public void update(long time, ClippingRegion repaintRegion) {
    }

    /**
     * Adds an area given in the component's coordinates to the region.
     */
    protected final void repaint(ClippingRegion region, int x, int y, int w, int h) {
        if (owner != null) {
            region.add(ItemList.MARGIN + x, boundsY - owner.scrollY + y, w, h);
        }
    }

    public final void invalidate() {
        invalidate(true);
    }

    public final void invalidate(boolean relayout) {
        if (relayout) {
            laidOut = false;
            if (owner != null) owner.laidOut = false;
        }
        requestRepaint();
    }

    public final void requestLayout() {
        invalidate(true);
    }

    public final void requestRepaint() {
        if (isActive()) Overlay.repaintDisplay();
    }

    public final boolean isLaidOut() {
        return laidOut;
    }

    public final boolean isActive() {
        return owner != null && owner.container.active;
    }

    protected void setStyle(Style style) {
        currentStyle = resolveStyle(style, 0);
        applyBaseStyle(currentStyle);
        invalidate();
    }

    /**
     * The style the component works on: a copy, so that values written into it stay its own.
     */
    protected Style resolveStyle(Style chain, int flags) {
        return chain.copy();
    }

    protected void applyBaseStyle(Style baseStyle) {
        applyProperties(baseStyle);
        applyStyle(baseStyle, true);
    }

    public void applyProperties(Style properties) {
    }

    public void applyStyle(Style style, boolean isBase) {
        ScaleRange scale = (ScaleRange) style.get(Style.SCALE);
        if (scale != null) {
            share = scale.scaleTo(100);
        } else if (isBase) {
            share = 100;
        }
    }

    protected void onReset() {
    }

    protected void onDetach() {
    }

    protected void onDeactivate() {
    }

    protected boolean onTraverse(int keyCode, int direction) {
        return false;
    }

    protected boolean onPointerPressed(int x, int y) {
        return false;
    }

    protected boolean onPointerDragged(int x, int y) {
        return false;
    }

    public final void setItemCommand(MenuItem command) {
        itemCommand = command;
    }

    public final void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    public final Container getScreen() {
        return owner == null ? null : owner.container;
    }

    /**
     * Hands the item command to the item listener; false when there is none to hand on.
     */
    final boolean fire() {
        if (itemCommand == null || itemListener == null) return false;

        itemListener.onItemSelected(itemCommand, this);
        return true;
    }

    public final Style getCurrentStyle() {
        return currentStyle;
    }

    /**
     * Applies the pushed values on top of the component's style.
     */
    public final void pushStyle(Style style, boolean isBase) {
        applyStyle(style, isBase);
    }

    /**
     * Marks the component's row for repaint.
     */
    public final void markForRepaint(ClippingRegion region) {
        if (owner != null) {
            region.add(0, boundsY - owner.scrollY - ItemList.GAP, owner.width,
                    contentHeight + 2 * ItemList.GAP);
        }
    }
}
