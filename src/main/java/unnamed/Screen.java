package unnamed;

/**
 * Anything the Display can show; Overlay screens are drawn on the Display's own canvas.
 */
public interface Screen {

    /**
     * Receives the new width and height in pixels.
     */
    void onSizeChanged(int width, int height);
}
