package app.entry;

/**
 * Base for textured entries, adding texture, colour, flip, alpha and scale strings to
 * ProgressWidget.
 */
public class EntryTextured extends ProgressWidget {

    public String texture;
    public String color;
    public String flipX;
    public String flipY;
    public String alpha;
    public String scaleX;
    public String scaleY;

}
