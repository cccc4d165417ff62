/*
 * Binds one Group and two Images from a scene2d Group. Variant 0 reads "imgGroup", "off" and "on",
 * while any other value reads "contentGroup", "bg" and "direct". Call bindViews after the group's
 * children are added, since a name that is not found leaves its field null.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ToggleBinder {
    public final int variant;

    public ToggleBinder(int variant) {
        this.variant = variant;
    }

    public Group contentGroup;
    public Image offOrBgImage;
    public Image onOrDirectImage;

    public final void bindViews(Group group) {
        switch (variant) {
            case 0:
                contentGroup = (Group) group.findActor("imgGroup");
                offOrBgImage = (Image) group.findActor("off");
                onOrDirectImage = (Image) group.findActor("on");
                break;
            default:
                contentGroup = (Group) group.findActor("contentGroup");
                offOrBgImage = (Image) group.findActor("bg");
                onOrDirectImage = (Image) group.findActor("direct");
                break;
        }
    }

}
