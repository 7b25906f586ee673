/*
 * Base for screens painted on the shared Display canvas. Each overlay keeps its own commands,
 * command listener and title while inactive. activate copies these onto the Display, switching
 * full-screen off when there are commands, and deactivate removes them again and calls onHide. The
 * active flag decides whether addCommand, removeCommand and setTitle also update the Display at
 * once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Overlay implements Screen {
   boolean active;
   private IdentityArrayList commands;
   private Navigable listener;
   private String title;

   /**
    * Exceptions from the platform call are ignored.
    */
   public void setFullScreen(boolean fullScreen) {
      try {
         if(Display.instance != null) {
            Display.instance.setFullScreenMode(fullScreen);
         }

      } catch (Exception e) {
      }
   }

   protected void keyPressed(int keyCode) {
   }

   protected void keyRepeated(int keyCode) {
   }

   protected void keyReleased(int keyCode) {
   }

   public static void repaintDisplay() {
      Display display;
      if((display = Display.instance) != null) {
         display.repaint();
      }
   }

   protected final void hide() {
      this.deactivate();
   }

   protected void onShow() {
   }

   protected void onHide() {
   }

   protected abstract void paint(Graphics g);

   /**
    * An overlay with commands is shown outside full-screen mode, so it uses the height Display
    * measured before switching to full-screen.
    */
   public final int getHeight() {
      return this.commands != null?Display.instance.canvasHeight:Display.getCanvasHeight();
   }

   protected final void activate() {
      if(this.commands != null) {
         Object[] items = this.commands.elements;
         Display display = Display.instance;
         display.setFullScreenMode(false);

         // Stops at the first null slot, since the backing array can have unused slots after the
         // filled ones.
         for(int i = 0; i < items.length; ++i) {
            MenuItem item;
            if((item = (MenuItem)items[i]) == null) {
               break;
            }

            display.addCommand(item);
         }

         display.setCommandHandler(this.listener);
      }

      if(this.title != null) {
         Display.instance.setTitle(this.title);
      }

      this.active = true;
      this.onShow();
   }

   protected final void deactivate() {
      if(this.commands != null) {
         Object[] items = this.commands.elements;
         Display display = Display.instance;
         // commands that the displayed overlay also holds stay on the canvas
         Overlay current = display.currentDisplayable;

         for(int i = 0; i < items.length; ++i) {
            MenuItem item;
            if((item = (MenuItem)items[i]) == null) {
               break;
            }

            if(current == null || current.commands == null || !current.commands.contains(item)) {
               display.removeCommand(item);
            }
         }
      }

      this.active = false;
      this.onHide();
   }

   public void onSizeChanged(int width, int height) {
   }

   public void setListener(Navigable listener) {
      this.listener = listener;
   }

   /**
    * The list can hold a command more than once, and the Display receives it only on its first add
    * while active.
    */
   public void addCommand(MenuItem command) {
      if(this.commands == null) {
         this.commands = new IdentityArrayList();
      }

      boolean isNew = !this.commands.contains(command);
      this.commands.add(command);
      if(isNew && this.active) {
         Display.instance.addCommand(command);
      }

   }

   public void removeCommand(MenuItem command) {
      if(this.commands == null) {
         return;
      }

      IdentityArrayList list = this.commands;
      if(command == null) {
         throw new IllegalArgumentException("IdentityArrayList cannot contain null.");
      }

      // Only the first matching entry is removed; the command leaves the Display only when no copy
      // is left in the list.
      int index = -1;
      for(int i = 0; i < list.size; ++i) {
         if(list.elements[i] == command) {
            index = i;
            break;
         }
      }

      if(index != -1) {
         for(int i = index + 1; i < list.size; ++i) {
            list.elements[i - 1] = list.elements[i];
         }

         --list.size;
         list.elements[list.size] = null;
      }

      if(this.active && !this.commands.contains(command)) {
         Display.instance.removeCommand(command);
      }

   }

   public void setTitle(String title) {
      this.title = title;
      if(this.active) {
         Display.instance.setTitle(title);
      }

   }

   public String getTitle() {
      return this.title;
   }
}
