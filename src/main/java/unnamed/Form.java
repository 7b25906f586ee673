package unnamed;

/**
 * A Container built from texts and components, each in a given style.
 */
public class Form extends Container {

    public Form(String title, Style style) {
        setTitle(title);
        setStyle(style);
    }

    public final void addText(String text, Style style) {
        add(new TextLabel(null, text), style);
    }

    public final void add(Component component, Style style) {
        if (style != null) component.setStyle(style);
        content.add(component);
    }
}
