package unnamed;

import javax.microedition.lcdui.Command;

/**
 * <strong>MenuItem</strong> class represents a command for the native menu.
 *
 */
public final class MenuItem extends Command{

   /** The label for the command. */
   private String label;

   /** A secondary label used to describe the command. */
   private String longLabel;

   /** a hint indicating what kind of command the MenuItem is, such as <code>OK</code> or <code>BACK</code> */
   private int commandType;

   /** The priority used to determine the preference of the command */
   private int priority;

   /** A style for this MenuItem; always null */
   Style style;

   /**
    * The long label repeats the short label.
    */
   public MenuItem(final String label, final int commandType, final int priority) {
      this(label, label, commandType, priority, null);
   }

   /**
    * Creates a MenuItem with the specified label, long label, commandType and priority.
    *
    * @param label the command's short label
    * @param longLabel a fuller label of the command.
    * @param commandType is a hint indicating what kind of command the MenuItem represents.
    * @param priority the relative priority for the command.
    * @param style not used; the style is always set to null
    */
   private MenuItem(final String label, final String longLabel,
                    final int commandType, final int priority, final Style style) {
      super(label,longLabel,commandType,priority);
      // Stored again here so equals and hashCode can compare them.
      this.label = label;
      this.longLabel = longLabel;
      this.commandType = commandType;
      this.priority = priority;
      this.style = null;
   }

   /**
    * The command label used to distinguish this MenuItem from the others.
    * @return The label for the command.
    */
   public final String getLabel() {
      return label;
   }

   /**
    * an expanded description of the command if there is enough room.
    * @return An optional displayed label for the command.
    */
   public final String getLongLabel() {
      return longLabel;
   }

   /**
    * Get the command's type.
    * @return The hint indicating what kind of command the MenuItem represents.
    */
   public final int getCommandType() {
      return commandType;
   }

   /**
    * Get the priority used in determining the relative importance of the MenuItem.
    * @return The relative importance of the MenuItem.
    */
   public final int getPriority() {
      return priority;
   }

   public final boolean equals(final Object obj) {
      if (!(obj instanceof MenuItem)) {
         return false;
      } else {
         final MenuItem cmd = (MenuItem) obj;
         // Two items are equal when priority, type and label match; the long label is ignored. The
         // label must not be null.
         return cmd.priority == priority &&
               cmd.commandType == commandType && cmd.label.equals(label);
      }
   }

   public final int hashCode() {
      // Shift binds tighter than |, so this is the label hash | priority | (commandType << 3). It
      // uses only fields that equals compares, so equal items hash equally.
      return label.hashCode()|priority|commandType<<3;
   }
}
