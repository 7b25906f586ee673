package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

/**
 * A screen listing four text entries; the back command returns to the main menu.
 *
 */
public final class HelpMenuScreen extends Form implements Navigable, ActionListener {
   
   /** [LEFT SOFTKEY] Return to title screen */
   private MenuItem backCommand = new MenuItem(Strings.getString(120), Command.BACK, 10);
   /**
    * The label is a single space and the priority is 1; onCommand ignores this command.
    */
   private MenuItem blankCommand = new MenuItem(" ", Command.OK, 1);
   
   /**
    * The parent app for this menu.
    */
   private final App app;

   /**
    * A timer used to transition to the title screen
    */
   private Timeout exitTimer;
   private Timeout showTimer;

   /**
    * Is the input accepted?
    */
   private boolean inputEnabled = false;

   /**
    * Menu screen constructor.
    */
   public HelpMenuScreen() {
      super("", Theme.formStyle);
      // app is typed App, so Main.instance must be an App.
      app = Main.instance;
      
      
      // Headings and text alternate, and each heading label is followed by its text.
      TextLabel lbl1 = new TextLabel(null, Strings.getString(123));
      lbl1.setItemCommand(null);
      lbl1.setTextAlignment(0);
      add(lbl1, Theme.headingStyle);      
      
      TextLabel lbl2 = new TextLabel(null, Strings.getString(125));
      lbl2.setItemCommand(null);
      lbl2.setTextAlignment(0);
      add(lbl2, Theme.textStyle);
      
      TextLabel lbl3 = new TextLabel(null, Strings.getString(124));
      lbl3.setItemCommand(null);
      lbl3.setTextAlignment(0);
      add(lbl3, Theme.headingStyle);
      
      TextLabel lbl4 = new TextLabel(null, Strings.getString(126));
      lbl4.setItemCommand(null);
      lbl4.setTextAlignment(0);
      add(lbl4, Theme.textStyle);

      // Buttons
      addCommand(backCommand);
      // Field initializers run before the constructor body, so both commands already exist here.
      addCommand(blankCommand);

      setListener(this);
   }
   /**
    * Perform actions depending on the pressed command.
    * @param cmd The command the user used.
    */
   public final void onCommand(MenuItem cmd) {

      if(cmd == backCommand) {
         // Return to title menu
         inputEnabled = false;
         // Input stays off until the main menu replaces this screen, 300 ms after the hide event.
         dispatchEvent("hideMenuAndTitle", null);
         exitTimer = new Timeout(this, 300);
      } 
   }

   /**
    * Screen transition code
    * @param timer
    */
   public final void onEvent(final Timeout timer) {
      if(timer==exitTimer) {
         // transition all menu items
         app.setScreen(new MainMenu());
         return;
      } else if(timer==showTimer) {
         inputEnabled = true;
         return;
      }
   }

   public final void onShow() {
      super.onShow();
      // Keys are ignored for 350 ms after the screen appears.
      showTimer = new Timeout(this, 350);
   }

   /**
    * Receives the keycode for the pressed key
    * @param keyCode the key pressed
    */
   public final void keyPressed(int keyCode) {
      // Keys are dropped during the delay after showing and during the exit.
      if(!inputEnabled) return;

      super.keyPressed(keyCode);
   }

   /**
    * Receives the keycode for the released key
    * @param keyCode the key released
    */
   public final void keyReleased(int keyCode) {
      if(!inputEnabled) return;

      super.keyReleased(keyCode);
   }

   /**
    * Receives the keycode for any repeating key
    * @param keyCode the key still pressed
    */
   
   public final void keyRepeated(int keyCode) {
      if(!inputEnabled) return;

      super.keyRepeated(keyCode);
   }
}
