/*
 * Gesture listener for the count label. A tap plays the click sound and asks the level's state to
 * show its dialog. A long press jumps to the level screen only when debug is on in Config.
 */
package ranking;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LevelScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import app.core.AudioPlayer;
import app.config2.Config;

public final class RankingGestureListener extends ActorGestureListener {

    public final RankingCountLabel countLabel;

    public RankingGestureListener(RankingCountLabel rankingCountLabel) {
        this.countLabel = rankingCountLabel;
    }

    @Override
    public final boolean longPress(Actor actor, float f, float f2) {
        if (Config.debug) {
            GameHolder.get().goScreen(LevelScreen.class);
        }
        // The long press is reported as handled even when debug is off.
        return true;
    }

    @Override
    public final void tap(InputEvent event, float f, float f2, int i, int i2) {
        AudioPlayer.playSound("common/sound.button.click");
        this.countLabel.level.getState().showDialog();
    }
}
