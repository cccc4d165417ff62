package app.ui2;

import app.core.AudioPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The top bar's pause button: opens the pause dialog while the level is played.
 */
public final class PlayClickListener extends ClickListener {
    public final TopBar topBar;

    public PlayClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        // The click sound plays even when no dialog opens; nothing opens while tiles swap or
        // animate.
        if (topBar.state.swapping || topBar.state.animating) {
            return;
        }
        topBar.game.getState().showDialog();
    }
}
