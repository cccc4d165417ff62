package leaderboard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A badge of what leaving a level loses, built from the template named by tag: an icon and a
 * count label.
 */
public abstract class RankBadge extends Group {
    /** The template UiBinder.bind builds the badge from. */
    public final String tag;

    public Label countLabel;

    protected RankBadge(String tag) {
        this.tag = tag;
    }

    /** Finds the count label; runs after the template is bound. */
    public void initUI() {
        // Stays null until the template is bound; updateLabel needs it, so this must run first.
        countLabel = findActor("countLabel");
    }

    public abstract void updateLabel();
}
