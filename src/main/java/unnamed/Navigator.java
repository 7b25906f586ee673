package unnamed;

public interface Navigator
{
    /**
     * Shows a new screen with the given style.
     */
    public void pushScreen(Style style, boolean background);

    public Style getCurrentScreen();

    public void setListener(ClippingRegion region);
}
