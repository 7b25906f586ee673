package unnamed;

/**
 * Told when the user fires a component that carries an item command.
 */
public interface ItemListener {

    void onItemSelected(MenuItem command, Component item);
}
