package app.menu;

import androidx.appcompat.widget.q_2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.layout.Layoutable;

import app.core.UiBinder;
import app.player.PlayerProfile;
import app.widgets.SpineActor;

/**
 * 更多游戏界面面板.
 */
public final class MoreGamesPanel extends Group implements Layoutable {

    public final q_2 widgets = new q_2(2);

    /**
     * 面板.
     */
    public MoreGamesPanel() {
        UiBinder.bind(this, "btnMoreGames");
        widgets.f(this);

        // Starts the looping badge sequence once; later repeats are triggered by its own callback.
        resetBadges();
        refresh();
    }

    /**
     * 刷新状态.
     */
    @Override
    public void refresh() {
        PlayerProfile profile = PlayerProfile.getInstance();
        // Defaults to true, so the marker shows until the saved flag is set to false.
        boolean showNew = profile.getSavedBoolean("newGame_TripleWings", true);
        ((Image) widgets.b).setVisible(showNew);
    }

    public final void resetBadges() {
        ((SpineActor) widgets.c).setAnimation("BW", false);
        ((SpineActor) widgets.c).playAnimationSimple("PW", false);
        ((SpineActor) widgets.c).playAnimationSimple("BF", false);
        ((SpineActor) widgets.c).playAnimationSimple("BSF", false);
        ((SpineActor) widgets.c).playAnimationSimple("BLW", false);
        ((SpineActor) widgets.c).playAnimationSimple("CP", false);
        ((SpineActor) widgets.c).playAnimation("LW", false, 0, new Runnable() {
            @Override
            public void run() {
                resetBadges();
            }
        });
    }

}
