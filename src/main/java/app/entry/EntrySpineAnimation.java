/*
 * Spine animation entry holding skeleton name, skin, current animation, JSON scale and loop and
 * flip flags, all as strings; toString prints every field.
 */
package app.entry;

public final class EntrySpineAnimation extends BaseWidget {

    public String animationName;
    public String skinName;
    public String currAnimation;
    public String jsonScale;
    public String loop;
    public String flipX;
    public String flipY;

    @Override
    public String toString() {
        return "EntrySpineAnimation [animationName=" + animationName + ", skinName=" + skinName + ", currAnimation="
                + currAnimation + ", jsonScale=" + jsonScale + ", loop=" + loop + ", flipX=" + flipX + ", flipY="
                + flipY + "]";
    }
}
