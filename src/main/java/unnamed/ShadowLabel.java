/*
 * Draws one line of text centred in a box with a four-way offset shadow, picking the font once in
 * the constructor. Static helpers split comma-separated text and count a character.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ShadowLabel {
   private TextWrapper bounds;
   private int textY;
   private int textX;
   private String text;
   private int color;
   private int shadowColor;
   private Font font;
   private boolean ready;

   public ShadowLabel(String text, TextWrapper bounds, int color, int flags) {
      this.ready=false;
      this.bounds = bounds;
      this.text = text;
      this.color = color;
      this.shadowColor = 0;
      int boxHeight = this.bounds.extent.y;
      // largest proportional font that fits the box, bold before plain
      Font chosen;
      // A font may be up to 4 px taller than the box; if no larger choice fits, plain small is
      // used even when it is too tall.
      if((chosen = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE)).getHeight() > boxHeight + 4
            && (chosen = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE)).getHeight() > boxHeight + 4
            && (chosen = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM)).getHeight() > boxHeight + 4
            && (chosen = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM)).getHeight() > boxHeight + 4) {
         if((chosen = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL)).getHeight() > boxHeight + 4) {
            chosen = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
         }
      }

      this.font = chosen;
      // A font taller than the box gives a negative offset: box height 22 and font height 26 put
      // the text 2 px above the box top.
      this.textY = (this.bounds.extent.y - this.font.getHeight()) / 2 + this.bounds.origin.y;
      this.textX = (this.bounds.extent.x - this.font.stringWidth(this.text)) / 2 + this.bounds.origin.x;
      this.ready = true;
   }

   public final void paint(Graphics g) {
      if(this.ready) {
         g.setFont(this.font);
         g.setColor(this.shadowColor);
         // The shadow is drawn at the four diagonal 2 px offsets before the text, which outlines
         // the glyphs.
         g.drawString(this.text, this.textX-2, this.textY-2, Graphics.TOP | Graphics.LEFT);
         g.drawString(this.text, this.textX+2, this.textY+2, Graphics.TOP | Graphics.LEFT);
         g.drawString(this.text, this.textX-2, this.textY+2, Graphics.TOP | Graphics.LEFT);
         g.drawString(this.text, this.textX+2, this.textY-2, Graphics.TOP | Graphics.LEFT);
         g.setColor(this.color);
         g.drawString(this.text, this.textX, this.textY, Graphics.TOP | Graphics.LEFT);
      }
   }

   /**
    * Leaves ready false, so paint draws nothing.
    */
   public ShadowLabel() {
   }

	/**
	 * Splits at every comma and trims each piece. The result has one more element than there are
	 * commas, so "a, b," gives "a", "b" and an empty string.
	 */
	public static String[] split(String text, char separator, boolean trim) {
        String rest = new String(text);
        int num = countChar(text, ',');
        String[] result = new String[num+1];
        int resultIndex = 0;
        int commaPos = text.indexOf(',');
        while (commaPos >= 0) {
            result[resultIndex++] = rest.substring(0, commaPos).trim();
            rest = rest.substring(commaPos+1);
            commaPos = rest.indexOf(',');
        }
        result[resultIndex] = rest.trim();
        return result;
    }

	public static int countChar(String text, char ch) {
        int count = 0;
        // Each search starts one past the last hit, so empty text or no match returns 0.
        for (int pos = text.indexOf(ch, 0); pos >= 0; pos = text.indexOf(ch, pos+1)) {
            count++;
        }
        return count;
    }
}
