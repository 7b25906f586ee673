package unnamed;

/**
 * Basic form used to display a popup or modal alert.
 */
public final class AlertScreen extends Container implements Navigable {

   private static MenuItem dismissCommand = Theme.dismissCommand;
   private ImageItem3 iconWidget;

   protected Screen previousScreen;
   private long lastActivityTime;
   /** The alert dismisses itself after two seconds, until a second command sets -2. */
   private int timeoutState = 2000;
   private int commandCount;

   /**
    * Any added command replaces the dismiss command. With more than one, timeoutState -2 turns off
    * the automatic dismissal.
    */
   public final void addCommand(final MenuItem command) {
      super.removeCommand(dismissCommand);
      super.addCommand(command);
      commandCount++;
      if (commandCount > 1) {
         timeoutState = -2;
      }
   }

   public final void removeCommand(final MenuItem command) {
      super.removeCommand(command);
      commandCount--;
      // When the count returns to zero, the dismiss command comes back.
      if (commandCount == 0) {
         super.addCommand(dismissCommand);
      }
   }

   public final void setListener(final Navigable listener) {
      if (listener == null) {
         super.setListener(this);
      } else {
         super.setListener(listener);
      }
   }

   protected final String getTypeName() {
      return "alert";
   }

   public final void update(final long time, final ClippingRegion updateRegion) {

      super.update(time, updateRegion);
      if (iconWidget != null) {
         iconWidget.update(time, updateRegion);
      }

      // Unless it is -2, timeoutState is the number of milliseconds after lastActivityTime at
      // which the alert dismisses itself.
      if (timeoutState != -2 && (time - lastActivityTime) > timeoutState) {
         onCommand(dismissCommand);
      }
   }

   public final void onCommand(final MenuItem cmd) {
      if (previousScreen == null) {
         return;
      } else {
         final Screen prev = previousScreen;

         // Cleared before switching, so later calls such as repeated updates do nothing.
         previousScreen = null;
         Theme.display.setCurrent(prev);
      }

   }

   public final void onShow() {
      lastActivityTime = System.currentTimeMillis();

      // Move the title into an icon label
      if (iconWidget == null && getTitle() != null) {
         final String iconText = getTitle();
         if (iconWidget == null) {
            iconWidget = new ImageItem3(iconText, null);

            iconWidget.alignment = 0;
            content.add(iconWidget);
         }
         iconWidget.setText(iconText);
         setTitle(null);
      }

      if (previousScreen == null) {
         final Screen back = Theme.display.getCurrent();
         // Captures the screen to return to, never the alert itself.
         if (back != this && back != null) {
            previousScreen = back;
         }
      }

      super.onShow();
   }

   /**
    * Sets the default style for this alert and all of its child widgets.
    *
    * @param defaultStyle the default style to use
    */
   public final void setStyle(final Style defaultStyle) {
      super.setStyle(defaultStyle);
   }
}
