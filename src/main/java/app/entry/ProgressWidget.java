package app.entry;

/**
 * The progress bar tags: back and front regions, maximum, current value, direction and colours.
 */
public abstract class ProgressWidget extends BaseWidget {
    public String progressBg;
    public String progressBar;
    public String totalProgress;
    public String currentProgress;
    /**
     * progressType is the direction, as the tag spells it.
     */
    public String progressType;
    public String bgColor;
    public String barColor;
}
