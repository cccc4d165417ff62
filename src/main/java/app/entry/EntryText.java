package app.entry;

/**
 * NinePatchProgressBar tag: a progress bar drawn as nine-patches with the given insets.
 */
public class EntryText extends ProgressWidget {
    /**
     * Nine-patch insets, kept as strings like every other attribute.
     */
    public String left;
    public String right;
    public String top;
    public String bottom;
}
