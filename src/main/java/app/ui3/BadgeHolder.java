package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The badge of a home button ("btnMerge" template): shown while the button has news.
 */
public final class BadgeHolder {
    public final int kind;
    public Actor badge;

    public BadgeHolder(int kind) {
        this.kind = kind;
    }

    public final void bindActors(Group group) {
        // badge is null when the group has no actor named "badge".
        badge = group.findActor("badge");
    }
}
