/*
 * A rank tab button that keeps the base binding and then replaces its icon with the trophy
 * leaderboard drawable.
 */
package ui.tabs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.ActorUtils;

public final class TrophyTabButton extends RankTabButton {

    @Override
    public final void initUI() {
        super.initUI();
        ((Image) ui.icon).setDrawable(ActorUtils.drawableOf("leaderboard/iconTrophy"));
    }
}
