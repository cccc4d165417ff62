/*
 * More-games entry on the menu, bound to the btnMoreGames layout and using the same widget set as
 * menu buttons. Its badge follows a saved profile flag, and its Spine actor runs a fixed list of
 * one-shot animations whose last step's callback starts the list again.
 */
package app.menu;

import app.ui3.MenuButtonWidgets;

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

    public final MenuButtonWidgets widgets = new MenuButtonWidgets(0);

    /**
     * 面板.
     */
    public MoreGamesPanel() {
        UiBinder.bind(this, "btnMoreGames");
        widgets.bindActors(this);

        resetBadges();
        refresh();
    }

    /**
     * 刷新状态.
     */
    @Override
    public void refresh() {
        PlayerProfile profile = PlayerProfile.getInstance();
        // The flag defaults to true, so the badge shows until newGame_TripleWings is saved as
        // false.
        boolean showNew = profile.getSavedBoolean("newGame_TripleWings", true);
        ((Image) widgets.badge).setVisible(showNew);
    }

    /**
     * Sets BW, then passes PW, BF, BSF, BLW, CP and LW in that order; the Runnable given with LW
     * calls this method again.
     */
    public final void resetBadges() {
        ((SpineActor) widgets.spine).setAnimation("BW", false);
        ((SpineActor) widgets.spine).playAnimationSimple("PW", false);
        ((SpineActor) widgets.spine).playAnimationSimple("BF", false);
        ((SpineActor) widgets.spine).playAnimationSimple("BSF", false);
        ((SpineActor) widgets.spine).playAnimationSimple("BLW", false);
        ((SpineActor) widgets.spine).playAnimationSimple("CP", false);
        ((SpineActor) widgets.spine).playAnimation("LW", false, 0, new Runnable() {
            @Override
            public void run() {
                // Re-entering restarts the sequence from BW.
                resetBadges();
            }
        });
    }

}
