/*
 * Builds a heading and one flag-and-name item per language code, each carrying selectCommand with
 * this screen as its item listener. Back and choosing an item both go through leave(), which
 * blocks input, sends "hideMenuAndTitle" to every component and starts a 300 ms timer; when that
 * timer fires, IntroScreen2 is shown. Keys are ignored until a second timer, started in onShow,
 * fires after 350 ms.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

/**
 * Lists the languages with their flags. Choosing one switches the strings to it and saves it; both
 * that and back return to the language settings.
 */
public final class LanguageScreen extends Form implements ItemListener, Navigable, ActionListener {

   private final MenuItem backCommand = new MenuItem(Strings.getString(120), Command.BACK, 10);
   private final MenuItem selectCommand = new MenuItem(Strings.getString(156), Command.OK, 10);

   private final Main game;
   private final String[] codes;
   private final ImageItem3[] languageItems;

   private Timeout exitTimer;
   private Timeout showTimer;
   private boolean inputEnabled = false;

   public LanguageScreen() {
      super("", Theme.formStyle);
      game = Main.instance;
      codes = game.language.languageCodes;

      addText(Strings.getString(246), Theme.headingStyle);
      languageItems = new ImageItem3[codes.length];
      for (int i = 0; i < codes.length; i++) {
         languageItems[i] = new ImageItem3(null, game.language.displayName(codes[i]),
               ScaleBar.loadImage("/Flagge_" + codes[i] + ".png"));
         languageItems[i].setItemCommand(selectCommand);
         languageItems[i].setItemListener(this);
         add(languageItems[i], Theme.itemStyle);
      }

      // settingsLastSelected is a content index, with the heading at 0. If it is past the end, the
      // selection stays on the first language, which add already selected.
      content.setSelectedIndex(game.settingsLastSelected);

      addCommand(backCommand);
      setListener(this);
   }

   public final void onCommand(MenuItem cmd) {
      if (cmd == backCommand) {
         game.settingsLastSelected = content.selectedIndex;
         leave();
      }
   }

   public final void onItemSelected(MenuItem cmd, Component item) {
      // The position is kept before leaving, so the next LanguageScreen opens on the same item.
      game.settingsLastSelected = content.selectedIndex;

      // Identity lookup; a component that is not one of the language items is ignored.
      int index = ArrayUtil.indexOf(languageItems, item);
      if (index < 0) return;

      // A table that fails to load leaves the language and the saved choice as they were.
      if (game.language.loadBundle(codes[index])) {
         game.savings.language = codes[index];
         game.save();
      }
      leave();
   }

   private void leave() {
      inputEnabled = false;
      dispatchEvent("hideMenuAndTitle", null);
      exitTimer = new Timeout(this, 300);
   }

   public final void onEvent(Timeout timer) {
      // The two timers are told apart by identity.
      if (timer == exitTimer) {
         game.setScreen(new IntroScreen2());
      } else if (timer == showTimer) {
         inputEnabled = true;
      }
   }

   public final void onShow() {
      super.onShow();
      showTimer = new Timeout(this, 350);
   }

   /**
    * Keys are dropped before showTimer fires and again once leave() starts, so no key acts during
    * the hide.
    */
   public final void keyPressed(int keyCode) {
      if (inputEnabled) super.keyPressed(keyCode);
   }

   public final void keyReleased(int keyCode) {
      if (inputEnabled) super.keyReleased(keyCode);
   }

   public final void keyRepeated(int keyCode) {
      if (inputEnabled) super.keyRepeated(keyCode);
   }
}
