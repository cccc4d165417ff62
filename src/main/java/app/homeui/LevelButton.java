/*
 * Shows the home-screen button for the next triple level, choosing one of two bound groups and
 * labelling both with the level number. The constructor binds the actors named "btnLevel" into a
 * DialogViews holder before the first refresh, because refresh reads that holder's groups and
 * labels. Each refresh rereads the player profile, so calling it again updates the button.
 */
package app.homeui;

import app.core.UiBinder;
import app.ui3.DialogViews;
import app.layout.Layoutable;
import app.level.LevelLoader;
import cn.lorrolix.triple.entity.LevelMode;
import app.player.PlayerProfile;
import app.widgets.LabeledButton;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

public final class LevelButton extends Group implements Layoutable {
    public final DialogViews levelUi;

    public LevelButton() {
        levelUi = new DialogViews(2);
        UiBinder.bind(this, "btnLevel");
        levelUi.bindActors(this);
        refresh();
        this.setName("btnLevel");
    }

    @Override
    public final void refresh() {
        // Both groups are hidden first so that exactly one of them is visible after either branch.
        DialogViews extra = levelUi;
        ((Group) extra.mainGroup).setVisible(false);
        ((Group) extra.altGroup).setVisible(false);
        // Below 1840 the button advertises the stored count plus one: a stored 12 loads level 13,
        // and its text goes into both labels. At 1840 or more, both labels read the coming-soon
        // message and the main group is shown.
        int levelNum = PlayerProfile.getInstance().getTripleLevels();
        if (levelNum < 1840) {
            ++levelNum;
            // The next level's mode picks the group: the normal mode shows the main group, any
            // other mode the alternate.
            if ((new LevelLoader()).loadLevel(levelNum).mode == LevelMode.normal) {
                ((Group) extra.mainGroup).setVisible(true);
            } else {
                ((Group) extra.altGroup).setVisible(true);
            }
            // Both labels get the same text because only one group is shown, and which one depends
            // on the level's mode.
            String levelText = LorroLix.localization.format("vstring/game_level", levelNum);
            ((LabeledButton) extra.mainLabel).setText(levelText);
            ((LabeledButton) extra.altLabel).setText(levelText);
        } else {
            ((LabeledButton) extra.mainLabel).setText(LorroLix.localization.getString("vstring/msg_coming_soon"));
            ((LabeledButton) extra.altLabel).setText(LorroLix.localization.getString("vstring/msg_coming_soon"));
            ((Group) extra.mainGroup).setVisible(true);
        }
    }
}
