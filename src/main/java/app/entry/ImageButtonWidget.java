package app.entry;

/**
 * ImageButton tag.
 */
public final class ImageButtonWidget extends BaseWidget {
    public String up;
    public String transform;
    public String imageColor;
    public String left;
    public String right;
    public String top;
    public String bottom;
    public String patchLoop;
    public String flipX;
    public String flipY;
}
