package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * Properties by int key. Components work on their own copy, so values written into it (tween end
 * values among them) never reach the shared style.
 */
public final class Style {
    /** Text colour, a Color. */
    public static final int TEXT_COLOR = -17;
    /** Font. */
    public static final int FONT = 1;
    /** Tween[] run on events. */
    public static final int TWEENS = 2;
    /** The share of its place a component paints, a ScaleRange. */
    public static final int SCALE = 3;

    /**
     * Keys are boxed as Integer, because a Hashtable holds only objects.
     */
    private final Hashtable values = new Hashtable();

    public int alignment;

    public Paintable background;

    public final Object get(int key) {
        return values.get(new Integer(key));
    }

    public final void set(int key, Object value) {
        // A Hashtable cannot hold null, so null removes the key. get then returns null for keys
        // that are unset and for keys set to null.
        if (value == null) {
            remove(key);
        } else {
            values.put(new Integer(key), value);
        }
    }

    public final void remove(int key) {
        values.remove(new Integer(key));
    }

    public final Integer getInteger(int key) {
        Object value = get(key);
        // A value of another type reads as null rather than throwing.
        return value instanceof Integer ? (Integer) value : null;
    }

    public final Boolean getBoolean(int key) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public final Color getColor(int key) {
        Object value = get(key);
        return value instanceof Color ? (Color) value : null;
    }

    public final Tween[] getTweens() {
        // The cast is unchecked: any value other than a Tween[] under TWEENS throws
        // ClassCastException.
        return (Tween[]) get(TWEENS);
    }

    public final Font getFont() {
        return (Font) get(FONT);
    }

    public final int getTextColor() {
        Color color = getColor(TEXT_COLOR);
        // With no text colour set, text is black (0).
        return color == null ? 0 : color.getValue();
    }

    public final Style copy() {
        Style copy = new Style();
        for (Enumeration keys = values.keys(); keys.hasMoreElements();) {
            Object key = keys.nextElement();
            // Shallow copy: the values are shared and only the table is new. Setting a key in the
            // copy leaves the original alone.
            copy.values.put(key, values.get(key));
        }
        copy.alignment = alignment;
        copy.background = background;
        return copy;
    }
}
