package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;

/**
 * The shared display, repaint thread and screen, and the styles the screens are built with.
 */
public final class Theme {
    public static Display display;

    static RepaintThread repaintThread;

    /** The container RepaintThread updates: set while a container is shown. */
    static Container currentScreen;

    /** AlertScreen's OK command. */
    static final MenuItem dismissCommand = new MenuItem("OK", Command.OK, 1);

    public static final Style formStyle = new Style();
    /**
     * Each text style gets its own Tween array from hidingTextStyle.
     */
    public static final Style headingStyle = hidingTextStyle(Font.STYLE_BOLD, Font.SIZE_LARGE, 0x1a3a7a);
    public static final Style textStyle = hidingTextStyle(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x202020);
    public static final Style itemStyle = hidingTextStyle(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);

    static {
        // Only formStyle has a background. The text styles paint none.
        formStyle.background = new ColorFillShape(new Color(0xffffff));
    }

    /**
     * A text style that shrinks away in 300 ms on hideMenuAndTitle.
     */
    private static Style hidingTextStyle(int fontStyle, int size, int color) {
        Style style = new Style();
        style.set(Style.FONT, Font.getFont(Font.FACE_PROPORTIONAL, fontStyle, size));
        style.set(Style.TEXT_COLOR, new Color(color));
        // Takes SCALE from 100 percent down to 0 when hideMenuAndTitle fires. The end value lands
        // in each component's copy, never in these shared styles.
        style.set(Style.TWEENS, new Tween[] { new ScaleValueSource(Style.SCALE, "hideMenuAndTitle",
                300L, 0L, 1, 0, null, new ScaleRange(100, true), new ScaleRange(0, true)) });
        return style;
    }
}
