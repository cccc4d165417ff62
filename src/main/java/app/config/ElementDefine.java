/*
 * Plain data holder for one element's naming, texture, visibility, position, width, angle and
 * offset; it has no behaviour.
 */
package app.config;

public final class ElementDefine {

    public String path;

    public String name;


    public String key;

    public String tag;

    public String label;

    public String texture;


    public boolean visible;

    public float x;

    public float y;

    public float width;

    public float angle;

    public float offsetX;

    public float offsetY;

}
