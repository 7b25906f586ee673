package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A Container's components, laid out top to bottom in the screen width. It keeps the selection,
 * which only falls on components that have an item command, and the scroll position.
 */
public final class ItemList {
    static final int MARGIN = 4;
    static final int GAP = 2;
    private static final int HIGHLIGHT = 0xc8dcff;

    final Container container;
    private final Vector items = new Vector();

    public int selectedIndex = -1;
    int scrollY;
    int width;
    private int height;
    private int contentEnd;
    boolean laidOut;

    ItemList(Container container) {
        this.container = container;
    }

    public final void add(Component component) {
        component.owner = this;
        items.addElement(component);
        laidOut = false;
        if (selectedIndex < 0 && component.itemCommand != null) {
            selectedIndex = items.size() - 1;
        }
    }

    final int size() {
        return items.size();
    }

    final Component get(int index) {
        return (Component) items.elementAt(index);
    }

    final Component getSelected() {
        return selectedIndex < 0 ? null : get(selectedIndex);
    }

    /**
     * Selects the first selectable component at or after the index, if there is one.
     */
    public final void setSelectedIndex(int index) {
        for (int i = Math.max(index, 0); i < items.size(); i++) {
            if (get(i).itemCommand != null) {
                selectedIndex = i;
                showSelected();
                return;
            }
        }
    }

    /**
     * Moves the selection to the next selectable component in the direction; false when there is
     * none.
     */
    final boolean moveSelection(int direction) {
        if (selectedIndex < 0) return false;

        for (int i = selectedIndex + direction; i >= 0 && i < items.size(); i += direction) {
            if (get(i).itemCommand != null) {
                selectedIndex = i;
                showSelected();
                return true;
            }
        }
        return false;
    }

    final void scroll(int dy) {
        scrollY = Math.max(0, Math.min(scrollY + dy, contentEnd - height));
    }

    /**
     * Scrolls so that the area from top, h high, is in view.
     */
    public final void setViewport(int x, int y, int top, int w, int h, boolean now) {
        if (top + h - scrollY > height) scroll(top + h - scrollY - height);
        if (top < scrollY) scroll(top - scrollY);
    }

    private void showSelected() {
        Component selected = getSelected();
        if (laidOut && selected != null) {
            setViewport(0, 0, selected.boundsY - GAP, width, selected.contentHeight + 2 * GAP, true);
        }
    }

    private void layout(int width, int height) {
        this.width = width;
        this.height = height;
        int w = width - 2 * MARGIN;
        int y = MARGIN;
        for (int i = 0; i < items.size(); i++) {
            Component component = get(i);
            if (!component.visible) continue;

            component.layout(w, w, height);
            component.onSize(w);
            component.setBounds(MARGIN, y, w, component.contentHeight);
            y += component.contentHeight + 2 * GAP + 1;
        }
        contentEnd = y + MARGIN;
        laidOut = true;
        scroll(0);
        showSelected();
    }

    /**
     * Paints the components in a screen of the given size, the selected one highlighted, each in
     * its share of its place.
     */
    final void paint(Graphics g, int width, int height) {
        if (!laidOut || width != this.width || height != this.height) layout(width, height);

        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        for (int i = 0; i < items.size(); i++) {
            Component component = get(i);
            int y = component.boundsY - scrollY;
            if (!component.visible || y + component.contentHeight < 0 || y > height) continue;

            g.clipRect(0, y - GAP, width, (component.contentHeight + 2 * GAP) * component.share / 100);
            if (i == selectedIndex) {
                g.setColor(HIGHLIGHT);
                g.fillRect(0, y - GAP, width, component.contentHeight + 2 * GAP);
            }
            component.paint(MARGIN, y, MARGIN, width - MARGIN, g);
            g.setClip(clipX, clipY, clipW, clipH);
        }
    }
}
