/*
 * Binds six actors of a list item (a name label, on and off groups, a head frame, a head image and
 * a number image) from a given group. The variant, fixed at construction, decides which actor
 * names feed these fields. Variant 0 uses names matching the fields; every other variant maps the
 * same fields onto another layout.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ItemViews {
    public final int variant;
    public Image headImg;
    public Label nameLabel;
    public Image headFrame;
    public Image numberImage;
    public Group offGroup;
    public Group onGroup;

    public ItemViews(int i) {
        this.variant = i;
    }

    public final void bindActors(Group group) {
        switch (this.variant) {
            case 0:
                this.nameLabel = (Label) group.findActor("nameLabel");
                this.offGroup = (Group) group.findActor("offGroup");
                this.onGroup = (Group) group.findActor("onGroup");
                this.headFrame = (Image) group.findActor("headFrame");
                this.headImg = (Image) group.findActor("headImg");
                this.numberImage = (Image) group.findActor("no");
                break;
            // For example, with variant 1 the field nameLabel holds "lblNumber", offGroup holds
            // "lockGroup", and headImg holds "lock".
            default:
                this.nameLabel = (Label) group.findActor("lblNumber");
                this.offGroup = (Group) group.findActor("lockGroup");
                this.onGroup = (Group) group.findActor("nameGroup");
                this.headFrame = (Image) group.findActor("bg");
                this.headImg = (Image) group.findActor("lock");
                this.numberImage = (Image) group.findActor("roomImg");
                break;
        }
    }
}
