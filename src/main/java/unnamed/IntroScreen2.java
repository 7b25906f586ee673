/*
 * Shows an intro text with the selected language's flag, then after a short hide transition leads
 * to the language screen when the flag is chosen, or to the main menu on exit. Both exits dispatch
 * hideMenuAndTitle and start a 300 ms timer, and onEvent picks the next screen when it fires. Key
 * input is dropped until a 350 ms timer started in onShow sets ready, and dropped again once a
 * transition begins.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

public final class IntroScreen2 extends Form implements ItemListener, Navigable, ActionListener {
   private MenuItem exitCommand = new MenuItem(Strings.getString(120), Command.BACK, 10);
   private MenuItem okCommand = new MenuItem(Strings.getString(157), Command.OK, 10);
   private boolean ready;
   private final Main game;
   private final ImageItem3 flagItem;
   private boolean flagSelected;
   private Timeout introTimer;
   private Timeout showTimer;

   public IntroScreen2() {
      super("", Theme.formStyle);
      this.ready = false;
      this.game =Main.instance;
      super.addText(Strings.getString(134), Theme.textStyle);
      String languageCode = this.game.language.selectedLanguage;
      // The language code is placed between /Flagge_ and .png to form the image resource path.
      this.flagItem = new ImageItem3(null, this.game.language.displayName(languageCode), ScaleBar.loadImage("/Flagge_" + languageCode + ".png"));
      this.flagItem.setItemCommand(this.okCommand);
      this.flagItem.setItemListener(this);
      super.add(this.flagItem, Theme.itemStyle);
      this.addCommand(this.exitCommand);
      this.setListener(this);
   }

   /**
    * Only the exit command is handled here; the flag's OK command arrives through onItemSelected
    * instead.
    */
   public final void onCommand(MenuItem command) {
      if(command == this.exitCommand) {
         this.ready = false;
         this.flagSelected = false;
         this.dispatchEvent("hideMenuAndTitle", null);
         this.introTimer = new Timeout(this, 300L);
      }

   }

   public final void onEvent(Timeout timer) {
      if(timer == this.introTimer) {
         // flagSelected tells the flag selection apart from exit.
         if(this.flagSelected) {
            this.game.setScreen(new LanguageScreen());
         } else {
            this.game.setScreen(new MainMenu());
         }
      } else if(timer == this.showTimer) {
         this.ready = true;
      }

   }

   /**
    * Any selection reported here counts as choosing the flag, since the flag item is the only one
    * this screen registers with.
    */
   public final void onItemSelected(MenuItem command, Component item) {
      this.ready = false;
      this.flagSelected = true;
      this.dispatchEvent("hideMenuAndTitle", null);
      this.introTimer = new Timeout(this, 300L);
   }

   public final void onShow() {
      super.onShow();
      // keys are ignored until this timer fires
      this.showTimer = new Timeout(this, 350L);
   }

   public final void keyPressed(int keyCode) {
      if(this.ready) {
         super.keyPressed(keyCode);
      }

   }

   public final void keyReleased(int keyCode) {
      if(this.ready) {
         super.keyReleased(keyCode);
      }

   }

   public final void keyRepeated(int keyCode) {
      if(this.ready) {
         super.keyRepeated(keyCode);
      }

   }
}
