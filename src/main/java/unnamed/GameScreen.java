package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

/**
 * The screen for selecting a scale.
 */
public final class GameScreen extends Form implements ItemListener, Navigable, ActionListener {

   /**
    * Names and descriptions pair by position. scaleDescriptions needs at least as many entries as
    * scaleNames, which sets the item count.
    */
   private final String[] scaleNames = {Strings.getString(215), Strings.getString(217), Strings.getString(219), Strings.getString(221), Strings.getString(223), Strings.getString(225), Strings.getString(227)};
   private final String[] scaleDescriptions = {Strings.getString(216), Strings.getString(218), Strings.getString(220), Strings.getString(222), Strings.getString(224), Strings.getString(226), Strings.getString(228)};

   private TextLabel scaleItems[];

   /**
    * The parent app for this menu.
    */
   private final Main game;


   /**
    * A timer used to transition to the next screen
    */
   private Timeout transitionTimer;
   private Timeout showTimer;

   /**
    * Is the input accepted?
    */
   private boolean inputEnabled = false;

   /**
    * Any negative value means no scale was chosen, so the transition returns to the main menu.
    */
   private int selectedIndex = -5; // -5 = no index

   /**
    * Scale screen constructor.
    */
   public GameScreen() {
      super("", Theme.formStyle);
      game = Main.instance;

      addText( Strings.getString(231), Theme.headingStyle);
      scaleItems = new TextLabel[scaleNames.length];
      
      String separator = " " + Strings.getString(232) + " ";
      
      for(int i = 0; i < scaleItems.length; i++) {
         scaleItems[i] = new TextLabel(null, scaleNames[i] + separator + scaleDescriptions[i]);
         // Field initializers run before this constructor body, so selectButton and backButton are
         // already set here. Every item carries selectButton, which onItemSelected treats as
         // choosing that scale.
         scaleItems[i].setItemCommand(selectButton);
         scaleItems[i].setItemListener(this);
         add(scaleItems[i], Theme.itemStyle);
      }


      // Restores the focus to the row chosen on the previous visit.
      content.setSelectedIndex(game.scaleScreenLastSelected);

      // Buttons
      addCommand(backButton);

      setListener(this);
   }

   /** [LEFT SOFTKEY] Return to the main menu */
   private MenuItem backButton = new MenuItem(Strings.getString(120), Command.BACK, 10);
   /** Selects the focused scale */
   private MenuItem selectButton = new MenuItem(Strings.getString(156), Command.OK, 10);

   /**
    * Perform actions depending on the pressed command.
    * @param cmd The command the user used.
    */
   public final void onCommand(final MenuItem cmd) {
      final ItemList list = this.content;
      // Remembered before handling the command, so the focus survives leaving the screen.
      game.scaleScreenLastSelected = list.selectedIndex;

      if (cmd == backButton) {
         // Return to the main menu
         inputEnabled = false;
         dispatchEvent("hideMenuAndTitle", null);
         transitionTimer = new Timeout(this, 300);
      }
   }

   /**
    * Screen transition code
    * @param timer
    */
   public final void onEvent(final Timeout timer) {
      if(timer == transitionTimer) {
         // Open the chosen scale, or go back to the main menu
         if(selectedIndex >= 0) {
            game.scaleScreenIndex = selectedIndex;
            game.setScreen(new ModeMenuScreen());
         } else {
            game.setScreen(new MainMenu());
         }
         return;
      } else if(timer == showTimer) {
         inputEnabled = true;
         return;
      }
   }

   public final void onItemSelected(final MenuItem cmd, final Component w) {
      final ItemList list = this.content;
      game.scaleScreenLastSelected = list.selectedIndex;

      if (cmd == selectButton) {
         // Select this scale index
         int index = ArrayUtil.indexOf(scaleItems, w);

         // A component that is not among the scale items starts no transition.
         if(index < 0) return;

         selectedIndex = index;

         inputEnabled = false;
         dispatchEvent("hideMenuAndTitle", null);
         transitionTimer = new Timeout(this, 300);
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
   public final void keyPressed(final int keyCode) {
      // Keys are dropped before showTimer fires and while a transition runs.
      if(!inputEnabled) return;

      super.keyPressed(keyCode);
   }

   /**
    * Receives the keycode for the released key
    * @param keyCode the key released
    */
   public final void keyReleased(final int keyCode) {
      if(!inputEnabled) return;

      super.keyReleased(keyCode);
   }

   /**
    * Receives the keycode for any repeating key
    * @param keyCode the key still pressed
    */

   public final void keyRepeated(final int keyCode) {
      if(!inputEnabled) return;

      super.keyRepeated(keyCode);
   }
}
