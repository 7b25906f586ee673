/*
 * Text component that lays out its string either as wrapped lines or, in marquee mode, as a single
 * line that scrolls back and forth when it is wider than the space given. layout computes the
 * lines and content size and caches them until the text or the maximum width changes. paint draws
 * the stored lines with the font or with a TextRenderer taken from style properties, and update
 * advances the scroll offset each tick. applyStyle and applyProperties set textChanged when a
 * change affects line breaking, so the next layout redoes the work.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextLabel extends Component{
   
    private String text;
    /**
     * Result of the last layout; while it is null, paint draws nothing.
     */
    private String[] lines;
    private int color;

    protected Font font;

    /**
     * The marquee uses overflowing, scrollOffset, overflowWidth and scrollBack: scrollOffset runs
     * down from 0 until the text's right edge is inside wrapWidth, then back up to 0.
     */
    private boolean marquee;
    private boolean overflowing;
    private int scrollOffset;
    private int overflowWidth;
    private boolean scrollBack;

    private boolean animated;

    /**
     * Width the marquee is clipped and bounced within; it is set only by a marquee layout.
     */
    private int wrapWidth;

    private TextRenderer renderer;
    private  int maxLines;
    private String ellipsis;
    private int padding;

    int alignment;

    /**
     * Forces the next layout to rebuild the lines even when the width matches lastWidth.
     */
    private boolean textChanged;

    /**
     * Together with cachedWidth and cachedHeight, this lets layout reuse the previous content
     * size.
     */
    private int lastWidth;
    private int cachedWidth;
    private int cachedHeight;

    public TextLabel(String id, String text) {
        this(null, text, 0);
    }

    private TextLabel(String id, String text, int attrs) {
        this(id, text, 0, null);
    }

    public TextLabel(String id, String text, Style attrs) {
        this(null, text, 0, attrs);
    }

    public TextLabel(String id, String text, int attrs, Style base) {
        super(id, 0, attrs, base);

        this.text = text;

        animated = true;

        // No line limit applies until a style sets property 369 to a positive value.
        maxLines = Integer.MAX_VALUE;
        
        ellipsis = "...";
        padding = 0;


    }

    public void update(long timeDelta, ClippingRegion repaintRegion) {
        super.update(timeDelta, repaintRegion);

        // Each tick moves the text by one unit. For example, with overflowWidth 150 and wrapWidth
        // 100, scrollOffset falls from 0 to -51 (since -51+150 < 100), then climbs back to 0 and
        // turns again.
        if(animated && marquee && overflowing) {
            if(scrollBack) {
                scrollOffset ++;

                if(scrollOffset >= 0) scrollBack = false;
            }

            else{
                scrollOffset --;

                if(scrollOffset + overflowWidth < wrapWidth) {
                    scrollBack = true;
                }
            }
            // The whole content box is repainted because every visible pixel shifts.
            repaint(repaintRegion, 0, 0, contentWidth, contentHeight);
        }

        // The renderer gets its own per-tick update whatever the marquee state.
        if (renderer != null){
            renderer.update(this, repaintRegion);
        }
    }

    
    protected void applyBaseStyle(Style baseStyle) {
        super.applyBaseStyle(baseStyle);

        // Restarts the scroll at the left edge when a new base style arrives.
        if (overflowing) scrollOffset = 0;
    }

    protected void onReset() {
        super.onReset();

       
    }

    protected final void onDetach() {
        super.onDetach();
    
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        // Compares references, so an equal but distinct string still triggers a relayout.
        if (text != this.text) {
            this.text = text;

            // For non-null text the old lines stay until layout replaces them.
            if (text == null) {
                this.lines = null;
            }

            textChanged = true;
            invalidate();
        }
    }

    public final void setTextAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Resolves lazily, trying the current style's font first and then the platform default, and
     * keeps the result in font.
     */
    private Font getFont() {
        if (font == null) {
            if (currentStyle != null) font = currentStyle.getFont();

            if (font == null) font = Font.getDefaultFont();
        }

        return font;
    }

    public void paint(int x, int y, int left, int right, Graphics g) {
        if (lines == null) return;

        int clipX = 0;
        int clipY = 0;
        int clipW = 0;
        int clipH = 0;

        // The existing clip is saved so it can be restored at the end; clipping to wrapWidth keeps
        // scrolled text inside the label.
        if (marquee && overflowing) {
            clipX = g.getClipX();
            clipY= g.getClipY();
            clipW = g.getClipWidth();
            clipH = g.getClipHeight();

            g.clipRect(x, y, wrapWidth, this.contentHeight);
        }

        g.setFont(font);
        g.setColor(color);

        // Step between baselines: line height plus the inherited lineGap.
        int stride = getLineHeight() + lineGap;

        if (renderer != null) {
            // A marquee layout holds a single line, and adding the zero-or-negative scrollOffset
            // slides it left.
            if(marquee && overflowing) x += scrollOffset;

            // Drop the vertical bits and anchor at the top
            int hAlign = alignment & ~0x30;
            hAlign |= 0x10;

            boolean rightAligned = false;
            boolean centered = false;
            int center = 0;

            // Low two bits: 3 means centered, 2 means right-aligned and anything else left.
            // Centering uses the midpoint of left and right, so left 10 and right 110 give 60.
            if ((hAlign & 3) == 3) {
                centered = true;
                center = left + (right - left) / 2;
            }
            else if ((hAlign & 2) == 2) {
                rightAligned = true;
            }

            for (int i = 0; i < lines.length; i ++) {
                int lineX = x;
                int anchor;

                if (rightAligned) {
                    lineX = right;
                    anchor = Graphics.TOP|Graphics.RIGHT;
                }
                else if (centered) {
                    lineX = center;
                    anchor = Graphics.TOP|Graphics.HCENTER;
                }
                else {
                    anchor = Graphics.TOP|Graphics.LEFT;
                }

                renderer.drawString(lines[i], color, lineX, y, anchor, g);

                // Lines after the first start at the left bound
                x = left;
                y += stride;
            }
        }

        else {
            // Same bit test on alignment, but here the right edge comes from outerWidth minus the
            // horizontal padding rather than from right.
            boolean centered = (alignment & 3) == 3;
            boolean rightAligned  = (alignment & 3) == 2;
            
            int center = 0;

            if (centered) center = left + (right - left) / 2;

            int lineX = x;
            int anchor;

            if (rightAligned) {
                lineX = x + outerWidth - paddingLeft - paddingRight;
                anchor = Graphics.RIGHT;
            }
            else if (centered) {
                lineX = center;
                anchor = Graphics.TOP|Graphics.HCENTER;
            }
            else {
                anchor = Graphics.TOP|Graphics.LEFT;
            }

            // An overflowing label always draws left-anchored from x plus scrollOffset, whatever
            // the alignment.
            if(overflowing) {
                anchor = Graphics.TOP|Graphics.LEFT;
                lineX = x + scrollOffset;
            }

            // Adds TOP to every anchor, which completes the right-aligned case that set only
            // RIGHT.
            anchor = anchor|Graphics.TOP;

            for (int i = 0; i < lines.length; i ++) {
                g.drawString(lines[i], lineX, y, anchor);

                y += stride;
            }
        }

        // Restores the clip saved above so that later painting is not confined to this label.
        if (marquee && overflowing) g.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Uses the renderer when one is set and the font otherwise, so layout and paint measure the
     * same way.
     */
    private int measureWidth(String line) {
        if (renderer != null)
            return renderer.stringWidth(line);
        else
            return getFont().stringWidth(line);
    }

    private int getLineHeight() {
        if (renderer != null)
            return renderer.getHeight();
        else
            return getFont().getHeight();
    }

    protected void layout(int minWidth, int maxWidth, int maxHeight) {
        String text = this.text;

        // Ensures a font before measuring; with null text, font may stay null.
        if (text != null && font == null) font = Font.getDefaultFont();

        if (text == null) {
            contentWidth = 0;
            contentHeight = 0;
            lines = null;
        }
        else if (!textChanged && maxWidth == lastWidth) {
            contentWidth = cachedWidth;
            contentHeight = cachedHeight;
        }
        else {
            textChanged = false;
            lastWidth = maxWidth;

            // Marquee keeps the whole text on one line. If it is wider than maxWidth, the content
            // width is capped at maxWidth and the full width is kept for scrolling.
            if (marquee) {
                wrapWidth = maxWidth;
                lines = new String[] { text };

                int textWidth = measureWidth(text);

                if (textWidth > maxWidth) {
                    overflowing = true;
                    overflowWidth = textWidth;
                    // Each new overflow starts scrolling leftward; scrollOffset itself is not
                    // reset here.
                    scrollBack = false;

                    contentWidth = maxWidth;

                }
                else {
                    overflowing = false;
                    contentWidth = textWidth;
                }

                contentHeight = getLineHeight();
            }
            else {
                // A null renderer makes the wrapper measure with the font.
                String[] lines = TextWrapper.wrapText(text, font, renderer, minWidth, maxWidth,
                        maxLines, ellipsis, padding);

                int h = getLineHeight();

                // Gaps sit only between lines, so 3 lines of height 12 with a gap of 2 give 3*14-2
                // = 40.
                contentHeight = lines.length * (h + lineGap) - lineGap;

                // maxWidth is reused to hold the widest wrapped line, which becomes the content
                // width.
                maxWidth = 0;

                if (renderer != null) {
                    maxWidth = renderer.getMaxWidth(lines);
                }
                else {
                    for (int i = 0; i < lines.length; i ++) {
                        int lineWidth = measureWidth(lines[i]);

                        if (lineWidth > maxWidth) maxWidth = lineWidth;
                    }
                }

                contentWidth = maxWidth;

                this.lines = lines;
            }

            cachedWidth = contentWidth;
            cachedHeight = contentHeight;
        }
    }

    protected void onSize(int entitledWidth) {
    

        // When the granted width is narrower than the content, the text is laid out again at that
        // width before the parent handles sizing.
        if (entitledWidth < contentWidth) {
            layout(entitledWidth, entitledWidth, maxHeight);
        }

        super.onSize(entitledWidth);
    }

    
    public void applyProperties(Style properties) {

        // Property 88 holds a TextRenderer prototype.
        TextRenderer newRenderer = (TextRenderer)properties.get(88);

        if (newRenderer != null) {
            // A renderer of a different class replaces the current one. A perInstance prototype is
            // re-created from its class so that each label gets its own; if that fails, the
            // prototype itself is used.
            if (renderer == null || renderer.getClass() != newRenderer.getClass()) {
                if (newRenderer.perInstance) {
                    try {
                        newRenderer = (TextRenderer)newRenderer.getClass().newInstance();
                    }
                    catch (Exception ex) {
                    }
                }

                renderer = newRenderer;
            }
            else {
                // Same class: the existing renderer is kept and restyled.
                newRenderer = renderer;
            }

            newRenderer.applyStyle(properties);

            // Renderer metrics may differ from the previous ones, so the lines are rebuilt.
            textChanged = true;
        }
        else if (renderer != null) {
            // Removing the renderer falls back to font drawing and forces a relayout.
            renderer = null;
            textChanged = true;
        }

        Integer alignment = properties.getInteger(388);

        // Property 388 takes precedence over the style's own alignment field.
        if (alignment != null) {
            this.alignment = alignment.intValue();
        }
        else {
            this.alignment = properties.alignment;
        }

        super.applyProperties(properties);
    }

    
    public void applyStyle(Style style, boolean isBase) {

        super.applyStyle(style, isBase);

        // Base styles reset the color and the font; a later non-base style changes only what it
        // sets.
        if (isBase) {
            color = style.getTextColor();
            font = style.getFont();
        }

        // Color property -17 overrides the text color even for non-base styles.
        Color color = style.getColor(-17);

        if (color != null) {
            this.color = color.getValue();
        }

        // The property switches marquee mode off when set and on when cleared
        Boolean marquee = style.getBoolean(150);

        if (marquee != null) {
            // textChanged is set only when marquee actually flips; for example, a value of true
            // while marquee is on turns it off.
            if (marquee.booleanValue() == this.marquee) {
                this.marquee = !marquee.booleanValue();
                textChanged = true;
            }
        }
        else if (isBase && this.marquee) {
            // A base style without the property turns marquee off.
            this.marquee = false;
            textChanged = true;
        }

        Boolean animated = style.getBoolean(253);

        if (animated != null) {
            this.animated = animated.booleanValue();
        }

        Integer maxLines = style.getInteger(369);

        if (maxLines != null && maxLines.intValue() != this.maxLines) {
            this.maxLines = maxLines.intValue();

            // Zero or a negative value means no line limit.
            if (this.maxLines <= 0) this.maxLines = Integer.MAX_VALUE;

            textChanged = true;
        }

        Integer padding = style.getInteger(412);

        if (padding != null) {
            this.padding = padding.intValue();
        }
    }

    protected String getTagName() {
        // Type 2 maps to button, 1 to a and anything else to p.
        if (type == 2) {
            return "button";
        }

        else if (type == 1) {
            return "a";
        }

        return "p";
    }
}
