package ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Views of a tab button's template (variant 7): the on and off images, the icon and the badge.
 */
public final class DialogViews {
    public final int variant;
    public Actor onImage;
    public Actor offImage;
    public Actor icon;
    public Actor badge;

    public DialogViews(int variant) {
        this.variant = variant;
    }

    /**
     * Each view is found by name; a name missing from the group leaves its field null.
     */
    public void bind(Group group) {
        onImage = group.findActor("onImg");
        offImage = group.findActor("offImg");
        icon = group.findActor("icon");
        badge = group.findActor("badge");
    }
}
