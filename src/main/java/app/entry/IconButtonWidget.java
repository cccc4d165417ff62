package app.entry;

/**
 * The Icon* button tags: a labelled button with an icon in the box iconX, iconY, iconW, iconH.
 */
public abstract class IconButtonWidget extends TextButtonWidget {
    /**
     * down and checked are images for the pressed and checked states.
     */
    public String down;
    public String checked;
    public String icon;
    public String iconX;
    public String iconY;
    public String iconW;
    public String iconH;
}
