/*
 * Holds the bottom, content and top groups of a scene2d layout, which bindActors finds by name in
 * a given group. The variant is fixed at construction and picks a switch branch, but both branches
 * look up the same names, so the result does not depend on it.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class BottomContentTopViews {
    public final int variant;
    public Group bottomGroup;
    public Group contentGroup;
    public Group topGroup;

    public BottomContentTopViews(int i) {
        this.variant = i;
    }

    /**
     * Run this only once the children exist: findActor searches the group's descendants and
     * returns null for a missing name, leaving that field null. Each cast throws
     * ClassCastException if the actor found has another class.
     */
    public final void bindActors(Group group) {
        switch (this.variant) {
            case 0:
                this.bottomGroup = (Group) group.findActor("bottomGroup");
                this.contentGroup = (Group) group.findActor("contentGroup");
                this.topGroup = (Group) group.findActor("topGroup");
                ImageButton imageButton = (ImageButton) group.findActor("close");
                break;
            default:
                this.bottomGroup = (Group) group.findActor("bottomGroup");
                this.contentGroup = (Group) group.findActor("contentGroup");
                this.topGroup = (Group) group.findActor("topGroup");
                ImageButton imageButton2 = (ImageButton) group.findActor("close");
                break;
        }
    }
}
