package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The actors of a level's top bar ("topView" layout) that the top bar works with.
 */
public final class TopBarLayout {
    public final int variant;
    public Actor pauseButton;
    public Actor boosterGroup;
    public Actor escapeView;
    public Actor timeLabel;
    public Actor lockIcon;
    public Actor levelLabel;
    public Actor starGroup;
    public Actor limitIcon;

    public TopBarLayout(int variant) {
        this.variant = variant;
    }

    /** Finds the actors in the group the layout was bound to. */
    public void addTo(Group group) {
        // Every field is null when no actor has that name. findActor searches the whole subtree,
        // and the first actor with the name wins.
        pauseButton = group.findActor("pauseButton");
        boosterGroup = group.findActor("boosterGroup");
        escapeView = group.findActor("escapeView");
        timeLabel = group.findActor("timeLabel");
        lockIcon = group.findActor("lockIcon");
        levelLabel = group.findActor("levelLabel");
        starGroup = group.findActor("starGroup");
        limitIcon = group.findActor("limitIcon");
    }
}
