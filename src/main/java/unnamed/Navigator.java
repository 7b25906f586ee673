package unnamed;

public interface Navigator
{
    /**
     * Applies the given style's values on top of the current style.
     */
    public void pushStyle(Style style, boolean isBase);

    public Style getCurrentStyle();

    public void markForRepaint(ClippingRegion region);
}
