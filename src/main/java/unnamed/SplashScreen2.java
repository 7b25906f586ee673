package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class SplashScreen2 extends Overlay {
   /**
    * Is the splash screen running?
    */
   boolean started = false;

   private Thread worker;
   private SplashTask task;

   /** Required orientation, as returned by compare() */
   public int requiredOrientation = 0;
   
   public boolean showWarning = false;
   
   /** Orientation warning image */
   private final Image warningImage;
   
   /** Orientation warning text */
   private final String warningText = Strings.getString(238);
   
   /** Text font */
   private final Font font;

   /**
    * Update function for the splash screen.
    * @param time
    */
   protected abstract void update(long time);

   /**
    * Paint function for the splash screen.
    * @param g
    */
   protected abstract void paintContent(Graphics g);

   public SplashScreen2() {
      setFullScreen(true);
      warningImage = ScaleBar.loadImage("/oriwarning.png");
      font = Font.getDefaultFont();
   }

   /**
    * Draw the canvas
    */
   protected final void paint(Graphics g) {
      // Content is painted when the orientation matches requiredOrientation or the warning is off.
      if(compare(Display.getCanvasWidth(), getHeight()) == requiredOrientation || !showWarning) {
         this.paintContent(g);
      } else {
         // Orientation is wrong, display a warning
         int height = font.getHeight();
         int textWidth = font.stringWidth(warningText);
         Image image = warningImage;
         
         if(image == null) {
            int textX = (Display.getCanvasWidth() - textWidth) / 2;
            int textY = (getHeight() - height) / 2;
            
            g.setColor(0);
            g.fillRect(0, 0, Display.getCanvasWidth(), getHeight());
            g.setColor(13421772);
            g.drawString(warningText, textX, textY, Graphics.TOP | Graphics.LEFT);
            return;
         }
         
         int imageX = (Display.getCanvasWidth() - image.getWidth()) / 2;
         // Centers the image, a blank line and the text as one block. For example, a height of
         // 320, an image of 50 and a font of 20 give imageY 115 and textY 185.
         int imageY = (getHeight() - image.getHeight() - height - height) / 2;
         
         int textX = (Display.getCanvasWidth() - textWidth) / 2;
         int textY = imageY + image.getHeight() + height;
         
         g.setColor(0);
         g.fillRect(0, 0, Display.getCanvasWidth(), getHeight());
         g.drawImage(image, imageX, imageY, Graphics.TOP | Graphics.LEFT);
         g.setColor(13421772);         
         g.drawString(warningText, textX, textY, Graphics.TOP | Graphics.LEFT);
      }
   }

   /**
    * When the screen is shown
    */
   protected final void onShow() {
      super.onShow();
      
      // Set before the worker starts, so the flag is already true when the task runs.
      started = true;
      task = new SplashTask(this);
      worker = new Thread(task);
      worker.start();
   }

   /**
    * When the screen is hidden
    */
   protected final void onHide() {
      super.onHide();
      started = false;
      // Only the references are dropped; the thread is not interrupted.
      worker = null;
      task = null;
   }
   
   /**
    * Compares width and height: 3 if wider, 2 if taller, 1 if equal.
    */
   public static int compare(int width, int height) {
      // The values are compared against requiredOrientation in paint.
      return width > height ? 3 : (width < height ? 2 : (width == height ? 1 : 0));
   }
}
