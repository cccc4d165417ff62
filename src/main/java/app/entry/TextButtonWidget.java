package app.entry;

/**
 * The button tags with a label: background image, its tint and insets, and the label margins.
 */
public abstract class TextButtonWidget extends LabelStyleWidget {
    public String up;
    public String transform;
    public String imageColor;
    /**
     * left to bottom split the background into a nine-patch; the margins only pad the label.
     */
    public String left;
    public String right;
    public String top;
    public String bottom;
    public String patchLoop;
    public String marginLeft;
    public String marginRight;
    public String marginTop;
    public String marginBottom;
}
