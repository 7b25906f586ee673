package unnamed;

/**
 * A <strong>navigable object</strong> can handle <tt>MenuItem</tt> events from the user.
 */
public interface Navigable {

   /**
    * Performs an action upon the user confirming a command.
    * @param command The <tt>MenuItem</tt> which the user selected.
    */
   void onCommand(MenuItem command);
}
