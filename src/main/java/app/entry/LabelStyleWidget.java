package app.entry;

/**
 * The text and its style of the label tags and of the buttons with a label; key is the string
 * key of the Localizable* tags.
 */
public abstract class LabelStyleWidget extends BaseWidget {
    public String font;
    public String text;
    public String key;
    public String color;
    public String fontScaleX;
    public String fontScaleY;
    /**
     * Like every attribute, bold, wrap and the scales stay strings, not numbers or booleans.
     */
    public String bold;
    public String shadowColor;
    public String shadowOffsetX;
    public String shadowOffsetY;
    public String shadowOption;
    public String strokeColor;
    public String strokeWidth;
    public String wrap;
    public String labelAlign;
    public String lineAlign;
}
