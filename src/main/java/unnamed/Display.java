/*
 * Keeps one full-screen canvas that paints, and passes keys, size changes and menu commands to,
 * the Overlay currently shown. Any other screen is handed to the Platform to show. setCurrent
 * decides which path a screen takes. The Overlay.activate and deactivate calls made from here add
 * and remove that overlay's commands and register the command handler that commandAction later
 * uses. The static instance and the cached width and height are shared with Overlay and Theme, and
 * showNotify creates and starts the shared repaint thread if none exists yet.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class Display extends Canvas implements CommandListener {
   public static Display instance;
   private Screen currentScreen;
   protected Overlay currentDisplayable;
   Platform platform;
   private int lastWidth;
   private int lastHeight;
   private Navigable commandHandler;
   /**
    * Height read in the constructor before full-screen mode is switched on; Overlay.getHeight uses
    * it for overlays with commands, which turn full-screen off. showNotify fills it in if it was
    * zero.
    */
   protected int canvasHeight;

   private Display(MIDlet midlet, Platform platform) {
      this.platform = platform;
      this.canvasHeight = super.getHeight();
      super.setFullScreenMode(true);
   }

   /**
    * Lazily creates the singleton with its Platform and publishes it to Theme.display; later calls
    * return the same instance and ignore the argument.
    */
   public static Display getInstance(MIDlet midlet) {
      if(instance == null) {
         Platform platform = new Platform(midlet);
         Theme.display = instance = new Display(midlet, platform);
      }

      return instance;
   }

   public final Screen getCurrent() {
      return this.currentScreen;
   }

   public final void setCurrent(Screen screen) {
      if(screen == this.currentScreen) {
         this.repaint();
      } else if(screen != null && screen instanceof Overlay) {
         AlertScreen alert;
         // An alert shown for the first time remembers the screen it covers, unless it already has
         // one.
         if(screen instanceof AlertScreen && this.currentScreen != screen && (alert = (AlertScreen)screen).previousScreen == null) {
            alert.previousScreen = instance.currentScreen;
         }

         Overlay overlay = (Overlay)screen;
         // While the canvas is hidden, activation is left to showNotify, which runs when the
         // platform shows the canvas.
         if(this.isShown()) {
            // Clears a handler left by the previous overlay and restores full-screen; activate
            // sets both again if this overlay has commands.
            if(this.commandHandler != null) {
               this.commandHandler = null;
               this.setFullScreenMode(true);
            }

            if(overlay != null) {
               overlay.activate();
            }

            if(this.lastWidth != 0) {
               screen.onSizeChanged(this.lastWidth, this.lastHeight);
            }
         }

         // The new overlay becomes current before the old one is deactivated, so deactivate sees
         // the new command list and keeps on the canvas the commands both overlays share.
         Overlay previous = this.currentDisplayable;
         this.currentDisplayable = overlay;
         this.currentScreen = screen;
         if(previous != null) {
            previous.deactivate();
         }

         if(!this.isShown()) {
            this.platform.showCanvas(this);
         } else {
            this.repaint();
         }
      } else {
         // A non-overlay screen ends the overlay's activity; a null screen still goes to the
         // platform but leaves the current screen unchanged.
         if(screen != null) {
            if(this.currentDisplayable != null) {
               this.currentDisplayable.deactivate();
               this.currentDisplayable = null;
            }

            this.currentScreen = screen;
         }

         this.platform.showScreen(screen);
      }

   }

   protected final void paint(Graphics g) {
      if(this.currentDisplayable != null) {
         this.currentDisplayable.paint(g);
      }

   }

   public final void setCommandHandler(Navigable handler) {
      this.commandHandler = handler;
      super.setCommandListener(this);
   }

   protected final void hideNotify() {
      if(this.currentDisplayable != null) {
         this.currentDisplayable.hide();
      }

   }

   /**
    * Runs each time the canvas becomes visible: measures the size, activates the current overlay,
    * and starts a newly created repaint thread only after the overlay is ready.
    */
   protected final void showNotify() {
      if(this.canvasHeight == 0) {
         this.canvasHeight = this.getHeight();
      }

      this.setFullScreenMode(true);
      boolean threadCreated = false;
      if(Theme.repaintThread == null) {
         Theme.repaintThread = new RepaintThread();
         threadCreated = true;
      }

      // caches the canvas size
      getCanvasWidth();
      getCanvasHeight();
      if(this.currentDisplayable != null) {
         this.currentDisplayable.activate();
         if(this.lastWidth != 0) {
            this.currentDisplayable.onSizeChanged(this.lastWidth, this.lastHeight);
         }
      }

      if(threadCreated) {
         Theme.repaintThread.start();
      }

   }

   protected final void keyPressed(int keyCode) {
      if(this.currentDisplayable != null) {
         this.currentDisplayable.keyPressed(keyCode);
      }

   }

   protected final void keyRepeated(int keyCode) {
      if(this.currentDisplayable != null) {
         this.currentDisplayable.keyRepeated(keyCode);
      }

   }

   protected final void keyReleased(int keyCode) {
      if(this.currentDisplayable != null) {
         this.currentDisplayable.keyReleased(keyCode);
      }

   }

   public final void sizeChanged(int width, int height) {
      this.lastWidth = width;
      this.lastHeight = height;
      if(this.currentDisplayable != null) {
         this.currentDisplayable.onSizeChanged(width, height);
      }

      this.repaint();
   }

   /**
    * Returns the cached height, reading and storing it on first use; before the singleton exists a
    * throwaway CanvasProbe is measured instead and nothing is cached.
    */
   public static int getCanvasHeight() {
      return instance != null?(instance.lastHeight == 0?(instance.lastHeight = instance.getHeight()):instance.lastHeight):(new CanvasProbe()).getHeight();
   }

   public static int getCanvasWidth() {
      return instance != null?(instance.lastWidth == 0?(instance.lastWidth = instance.getWidth()):instance.lastWidth):(new CanvasProbe()).getWidth();
   }

   /**
    * Only MenuItem commands are handled: they go to the handler set by the active overlay, or else
    * to the current overlay if it is a Container.
    */
   public final void commandAction(Command command, Displayable displayable) {
      if(command instanceof MenuItem) {
         if(this.commandHandler != null) {
            this.commandHandler.onCommand((MenuItem)command);
         } else if(this.currentDisplayable instanceof Container) {
            ((Container)this.currentDisplayable).handleCommand((MenuItem)command);
         }
      }

   }
}
