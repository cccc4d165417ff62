package app.entry;

import java.util.ArrayList;

/**
 * ImageButton tag.
 */
public final class ImageButtonWidget extends BaseWidget {
    /**
     * This extends BaseWidget, not TextButtonWidget, so it repeats the image attributes but has no
     * label ones.
     */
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
    // Child elements, drawn over the button's image (a word on a placeholder button).
    public final ArrayList children = new ArrayList(1);
}
