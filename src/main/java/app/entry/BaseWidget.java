package app.entry;

/**
 * A layout entry with the attributes every tag accepts, kept as the strings read from the XML.
 */
public abstract class BaseWidget {
    /**
     * Every field starts null, so an attribute the tag leaves out reads as null.
     */
    public String id;
    public String width;
    public String height;
    public String x;
    public String y;
    public String visible;
    private String scale;
    public String rotation;
    public String origin;
    public String actionName;
    public String touchable;

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
