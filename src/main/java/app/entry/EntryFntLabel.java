/*
 * Label entry with no fields of its own; toString prints the font, text, colour, font scale, bold,
 * shadow, stroke, wrap and alignment values inherited from LabelStyleWidget.
 */
package app.entry;

public final class EntryFntLabel extends LabelStyleWidget {

    @Override
    public String toString() {
        // Each value sits inside single quotes, so an unset field prints as 'null'.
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
