/*
 * Shows the result for the scale index stored on the game: a background image chosen by that
 * index, a name label above, a second label below and an animated ScaleBar between them. All parts
 * are laid out from the image's height once it loads. If it fails to load, ready stays false and
 * painting and updating do nothing. Releasing any key returns to the main menu.
 */
package unnamed;

import de.lanvalix.magicscale.Main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResultScreen extends SplashScreen2 {
   private Image background;
   private final String[] labelNames = new String[]{Strings.getString(215), Strings.getString(217), Strings.getString(219), Strings.getString(221), Strings.getString(223), Strings.getString(225), Strings.getString(227)};
   private final String[] labelKeys = new String[]{Strings.getString(216), Strings.getString(218), Strings.getString(220), Strings.getString(222), Strings.getString(224), Strings.getString(226), Strings.getString(228)};
   private final int[] labelColors = new int[]{15689246, 10338608, 3122385, 16748068, 2293504, 16521472, 4700699};
   private final int[] shadowColors = new int[]{10870271, 16737792, 16669499, 10804479, 10738943, 10738943, 16715776};
   private final String[] scaleImagePaths = new String[]{"/scale0.png", "/scale1.png", "/scale2.png", "/scale3.png", "/scale4.png", "/scale5.png", "/scale6.png", "/scale7.png"};
   private ShadowLabel topLabel;
   private ShadowLabel bottomLabel;
   private ScaleBar scaleBar;
   private boolean ready = false;
   private final int scaleIndex;
   private final Main game;

   public ResultScreen() {
      this.game =Main.instance;
      this.scaleIndex = this.game.scaleScreenIndex;
      this.background = ScaleBar.loadImage(this.scaleImagePaths[this.scaleIndex]);
      boolean loaded = false;
      if(this.background != null) {
         // layout positions are fractions of the background height
         int width = this.background.getWidth();
         int height = this.background.getHeight();
         // For a 300 px high image: barWidth is 29 and barInset 6, the top box spans y 42 to 64
         // (height 22), and the bar box starts at y 69 with height 230 - 69 - 6 = 155.
         int barWidth = (int)(height * 0.098D);
         int barInset = (int)(height * 0.022D);
         TextWrapper topBox = new TextWrapper(0, (int)(height * 0.142D), width, (int)(height * 0.215333333333333D) - (int)(height * 0.142D));
         TextWrapper bottomBox = new TextWrapper(0, (int)(height * 0.784D), width, (int)(height * 0.857333333333333D) - (int)(height * 0.784D));
         this.topLabel = new ShadowLabel(this.labelNames[this.scaleIndex], topBox, this.labelColors[this.scaleIndex], 0);
         // The lower label takes its text color from shadowColors.
         this.bottomLabel = new ShadowLabel(this.labelKeys[this.scaleIndex], bottomBox, this.shadowColors[this.scaleIndex], 0);
         TextWrapper barBox = new TextWrapper((width - barWidth) / 2 + 1, (int)(height * 0.232D), barWidth, (int)(height * 0.768666666666666D) - (int)(height * 0.232D) - barInset);
         // Start value in (0, 1] taken from the clock's milliseconds modulo 10000; a time ending
         // in 4999 gives 0.5, so the bar starts at a varying point.
         double start = (double)(System.currentTimeMillis() % 10000L + 1L) / 10000.0D;
         this.scaleBar = new ScaleBar(barBox, start, barInset);
         this.requiredOrientation = SplashScreen2.compare(width, height);
         this.showWarning = true;
         loaded = true;
      }

      this.ready = loaded;
   }

   protected final void paintContent(Graphics g) {
      if(this.ready) {
         g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
         this.topLabel.paint(g);
         this.bottomLabel.paint(g);
         this.scaleBar.paint(g);
      }

   }

   protected final void update(long now) {
      if(this.ready) {
         this.scaleBar.update(now);
      }

   }

   /**
    * The superclass handles the key first, then any key release leaves this screen.
    */
   protected final void keyReleased(int keyCode) {
      super.keyReleased(keyCode);
      this.game.setScreen(new MainMenu());
   }
}
