package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * A box (origin and extent), and the word wrap that fits text into a width.
 */
public final class TextWrapper {
    public final Point origin;
    public final Point extent;

    public TextWrapper(int x, int y, int w, int h) {
        origin = new Point(x, y);
        extent = new Point(w, h);
    }

    public static final class Point {
        public int x;
        public int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Wraps the text at spaces (and breaks words wider than a line) into lines of at most maxWidth
     * less the padding. With more than maxLines lines, the last one kept ends in the ellipsis.
     * Widths are measured with the renderer when there is one, else with the font.
     */
    public static String[] wrapText(String text, Font font, TextRenderer renderer, int minWidth,
            int maxWidth, int maxLines, String ellipsis, int padding) {
        // Every line must fit this width: maxWidth less the padding.
        int width = maxWidth - padding;
        Vector lines = new Vector();
        int start = 0;
        // Empty text gives an empty array.
        while (start < text.length()) {
            int end = start;
            int lastSpace = -1;
            // end == start always lets one character in, even one wider than the line, so each
            // pass moves forward.
            while (end < text.length() && text.charAt(end) != '\n'
                    && (end == start || substringWidth(font, renderer, text, start,
                            end + 1 - start) <= width)) {
                if (text.charAt(end) == ' ') lastSpace = end;
                end++;
            }
            // If the scan stopped inside a word, back up to the last space so the word moves to
            // the next line. A space at start itself does not count, so a word wider than a line
            // is cut instead.
            if (end < text.length() && text.charAt(end) != '\n' && text.charAt(end) != ' '
                    && lastSpace > start) {
                end = lastSpace;
            }
            // trim drops spaces left at either side of the break.
            lines.addElement(text.substring(start, end).trim());
            start = end;
            // Skips only one space or newline. Any further spaces are removed by the next line's
            // trim.
            if (start < text.length() && (text.charAt(start) == ' ' || text.charAt(start) == '\n')) {
                start++;
            }
        }

        if (lines.size() > maxLines) {
            // maxLines must be at least 1 here. Example: three lines with maxLines 2 keep line
            // one, and line two gets the ellipsis.
            String last = (String) lines.elementAt(maxLines - 1);
            // Drops characters until the line plus ellipsis fits. If nothing fits, only the
            // ellipsis is left, even when it is wider than the line.
            while (last.length() > 0 && substringWidth(font, renderer, last + ellipsis, 0,
                    last.length() + ellipsis.length()) > width) {
                last = last.substring(0, last.length() - 1);
            }
            lines.setSize(maxLines);
            lines.setElementAt(last + ellipsis, maxLines - 1);
        }

        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /** Only a renderer, which measures whole strings, needs the part copied out. */
    private static int substringWidth(Font font, TextRenderer renderer, String text, int offset,
            int length) {
        return renderer != null ? renderer.stringWidth(text.substring(offset, offset + length))
                : font.substringWidth(text, offset, length);
    }
}
