/*
 * Trophy menu button whose label shows finished trophies over all trophies from
 * DailyChallengeManager; its refresh never changes the animation.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

import app.player.DailyChallengeManager;

import app.trophy.Trophy;

/**
 * 所有奖杯成就.
 */
public final class TrophyButton extends MenuButton {

    public TrophyButton() {
        super("trophy", null);
    }

    @Override
    public void refresh() {
        DailyChallengeManager manager = DailyChallengeManager.getInstance();
        ArrayList<Trophy> trophies = manager.getTrophies();
        int size = trophies.size();
        int finished = 0;
        Trophy trophy;
        for (int i = 0; i < size; i++) {
            trophy = trophies.get(i);
            // A trophy counts once progress reaches its target, e.g. 3 of 5 reached gives 3/5.
            if (trophy.getProgress() >= trophy.config.target) {
                finished++;
            }
        }
        ((Label) view.label).setText(finished + "/" + size);
    }

}
