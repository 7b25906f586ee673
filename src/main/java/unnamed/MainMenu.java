/*
 * Builds a heading and five text entries, each carrying selectButton with this menu as its item
 * listener, and restores the last selection. Firing an entry or the exit command calls leave(),
 * which remembers the choice, blocks keys, sends "hideMenuAndTitle" to every component and starts
 * a 300 ms transition timer. When that timer fires, onEvent opens the chosen screen or destroys
 * the app. Keys stay ignored from construction until the show timer, started in onShow, fires 350
 * ms later.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

/**
 * The menu reached after the splash: opens the scale list, the intro, the language settings, help
 * and about; back exits the app.
 */
public final class MainMenu extends Form implements ItemListener, Navigable, ActionListener {

   private final TextLabel[] entries = new TextLabel[5];

   private final Main game;

   /** [LEFT SOFTKEY] Save and quit */
   private final MenuItem exitButton = new MenuItem(Strings.getString(245), Command.BACK, 10);
   /** Opens the focused entry */
   private final MenuItem selectButton = new MenuItem(Strings.getString(156), Command.OK, 10);

   private Timeout transitionTimer;
   private Timeout showTimer;

   private boolean inputEnabled = false;

   /** The entry to open when the transition ends; -1 exits. */
   private int selectedIndex = -1;

   public MainMenu() {
      super("", Theme.formStyle);
      game = Main.instance;

      addText(Strings.getString(239), Theme.headingStyle);
      // entries 240..244: scales, intro, language, help, about
      for (int i = 0; i < entries.length; i++) {
         // String ids 240 to 244 label the entries in order.
         entries[i] = new TextLabel(null, Strings.getString(240 + i));
         entries[i].setItemCommand(selectButton);
         entries[i].setItemListener(this);
         add(entries[i], Theme.itemStyle);
      }

      // mainMenuLastSelected is a content index, with the heading at 0. setSelectedIndex moves on
      // to the first entry at or after it.
      content.setSelectedIndex(game.mainMenuLastSelected);

      addCommand(exitButton);
      setListener(this);
   }

   public final void onCommand(final MenuItem cmd) {
      // Saved for every command, even those this menu does not act on.
      game.mainMenuLastSelected = content.selectedIndex;

      if (cmd == exitButton) leave(-1);
   }

   public final void onItemSelected(final MenuItem cmd, final Component w) {
      game.mainMenuLastSelected = content.selectedIndex;

      int index = ArrayUtil.indexOf(entries, w);
      if (index >= 0) leave(index);
   }

   /**
    * Hides the menu and opens the entry (-1 exits) when the hide is over.
    */
   private void leave(int index) {
      // Stored before the timer starts, because onEvent reads it when the timer fires.
      selectedIndex = index;
      inputEnabled = false;
      dispatchEvent("hideMenuAndTitle", null);
      transitionTimer = new Timeout(this, 300);
   }

   public final void onEvent(final Timeout timer) {
      if (timer == transitionTimer) {
         // Cases follow the entry order. -1 from exit, or any index without a case, falls through
         // to destroyApp(true).
         switch (selectedIndex) {
         case 0:
            game.setScreen(new GameScreen());
            break;
         case 1:
            game.setScreen(new IntroScreen());
            break;
         case 2:
            game.setScreen(new IntroScreen2());
            break;
         case 3:
            game.setScreen(new HelpMenuScreen());
            break;
         case 4:
            game.setScreen(new HomeScreen());
            break;
         default:
            game.destroyApp(true);
         }
      } else if (timer == showTimer) {
         inputEnabled = true;
      }
   }

   public final void onShow() {
      super.onShow();
      showTimer = new Timeout(this, 350);
   }

   /**
    * Keys are dropped until showTimer fires and again once leave() starts, so a key pressed during
    * the hide cannot start a second transition.
    */
   public final void keyPressed(final int keyCode) {
      if (inputEnabled) super.keyPressed(keyCode);
   }

   public final void keyReleased(final int keyCode) {
      if (inputEnabled) super.keyReleased(keyCode);
   }

   public final void keyRepeated(final int keyCode) {
      if (inputEnabled) super.keyRepeated(keyCode);
   }
}
