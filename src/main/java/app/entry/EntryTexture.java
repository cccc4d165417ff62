/*
 * Texture entry storing drawable, colour, flip, alpha, scale, rotation, origin and left, right,
 * top, bottom patch values as strings; toString shows only drawable, colour and flips.
 */
package app.entry;

public final class EntryTexture extends BaseWidget {
    public String drawable;
    public String color;
    public String flipX;
    public String flipY;
    public String alpha;
    public String scaleX;
    public String scaleY;
    public String rotation;
    public String originX;
    public String left;
    public String right;
    public String top;
    public String bottom;
    public String patchLoop;

    @Override
    public String toString() {
        return "EntryTexture [drawable=" + drawable + ", color=" + color + ", flipX=" + flipX + ", flipY="
                + flipY + "]";
    }
}
