package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of components in an ItemList over a background. Up and down move the selection, or
 * scroll where there is nothing more to select; fire hands the selected item's command to its
 * item listener.
 */
public class Container extends Overlay {
    private static final int SCROLL_STEP = 16;

    public final ItemList content = new ItemList(this);

    /** When the screen was last shown or touched; RepaintThread updates it for three minutes. */
    long lastInteraction;

    private Paintable background;

    public Container() {
        setStyle(Theme.formStyle);
    }

    public void setStyle(Style style) {
        background = style.background;
    }

    public void update(long time, ClippingRegion repaintRegion) {
        for (int i = 0; i < content.size(); i++) {
            content.get(i).update(time, repaintRegion);
        }
    }

    public final void invalidate(int x, int y, int w, int h) {
        Display.instance.repaint(x, y, w, h);
    }

    /**
     * A command that is the selected item's item command goes to its item listener.
     */
    public final void handleCommand(MenuItem command) {
        Component selected = content.getSelected();
        if (selected != null && selected.itemCommand == command) {
            selected.fire();
        }
    }

    /**
     * Sends the event through the EventBus once for each component, as its source. The screen
     * counts as touched, so RepaintThread runs what the event starts.
     */
    public final void dispatchEvent(String event, Object data) {
        lastInteraction = System.currentTimeMillis();
        for (int i = 0; i < content.size(); i++) {
            EventBus.dispatch(event, content.get(i), data);
        }
    }

    protected void paint(Graphics g) {
        int width = Display.getCanvasWidth();
        int height = getHeight();
        if (background != null) background.paint(0, 0, width, height, g);
        content.paint(g, width, height);
    }

    protected void onShow() {
        lastInteraction = System.currentTimeMillis();
        Theme.currentScreen = this;
    }

    protected void onHide() {
        if (Theme.currentScreen == this) Theme.currentScreen = null;
    }

    protected void keyPressed(int keyCode) {
        lastInteraction = System.currentTimeMillis();
        int action = gameAction(keyCode);
        if (action == Canvas.UP || action == Canvas.DOWN) {
            int direction = action == Canvas.UP ? -1 : 1;
            if (!content.moveSelection(direction)) content.scroll(direction * SCROLL_STEP);
            repaintDisplay();
        } else if (action == Canvas.FIRE) {
            Component selected = content.getSelected();
            if (selected != null) selected.fire();
        }
    }

    protected void keyRepeated(int keyCode) {
        if (gameAction(keyCode) != Canvas.FIRE) keyPressed(keyCode);
    }

    private static int gameAction(int keyCode) {
        try {
            return Display.instance.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
