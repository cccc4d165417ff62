/*
 * Animation entry holding the animation name and its loop and flip flags as raw strings; toString
 * prints all four.
 */
package app.entry;

public final class EntryAnimation extends BaseWidget {

    public String animationName;
    public String loop;
    public String flipX;
    public String flipY;

    @Override
    public String toString() {
        return "EntryAnimation{" +
                "animationName='" + animationName + '\'' +
                ", loop='" + loop + '\'' +
                ", flipX='" + flipX + '\'' +
                ", flipY='" + flipY + '\'' +
                '}';
    }
}
