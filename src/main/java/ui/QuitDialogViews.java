package ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Views of the quit-level dialog (variant 4): the action and close buttons and the badge group.
 */
public final class QuitDialogViews {
    public final int variant;
    public Actor actionButton;
    public Actor closeButton;
    public Actor badgeGroup;

    public QuitDialogViews(int variant) {
        this.variant = variant;
    }

    public void bind(Group group) {
        // quit is the action button and continue the close button; a missing name leaves its field
        // null.
        actionButton = group.findActor("quit");
        closeButton = group.findActor("continue");
        badgeGroup = group.findActor("badgeGroup");
    }
}
