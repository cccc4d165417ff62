package app.entry;

/**
 * Keeps every font, shadow, stroke and alignment setting as text, exactly as read, including the
 * numeric and boolean ones.
 */
public final class EntryFntLabel extends BaseWidget {
    public String font;
    public String text;
    public String color;
    public String fontScaleX;
    public String fontScaleY;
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

    @Override
    public String toString() {
        return "EntryFntLabel{" +
                "font='" + font + '\'' +
                ", text='" + text + '\'' +
                ", color='" + color + '\'' +
                ", fontScaleX='" + fontScaleX + '\'' +
                ", fontScaleY='" + fontScaleY + '\'' +
                ", bold='" + bold + '\'' +
                ", shadowColor='" + shadowColor + '\'' +
                ", shadowOffsetX='" + shadowOffsetX + '\'' +
                ", shadowOffsetY='" + shadowOffsetY + '\'' +
                ", shadowOption='" + shadowOption + '\'' +
                ", strokeColor='" + strokeColor + '\'' +
                ", strokeWidth='" + strokeWidth + '\'' +
                ", wrap='" + wrap + '\'' +
                ", labelAlign='" + labelAlign + '\'' +
                ", lineAlign='" + lineAlign + '\'' +
                '}';
    }
}
