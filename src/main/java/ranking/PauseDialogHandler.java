/*
 * Opens the pause dialog for the PK level and raises the game data's animating flag while it is
 * up. One runnable, assigned to the closeCallback field, stops the music and clears the level
 * state. Another, passed to setCloseCallback, clears the animating flag. PauseDialog decides when
 * each one runs.
 */
package ranking;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.core.AudioPlayer;
import app.core.GameLog;
import app.ui.PauseDialog;
import app.game.state.DialogHost;
import app.game.state.GameLevelHost;

public final class PauseDialogHandler implements DialogHost {

    public final PkRankingData data;

    public final Stage stage;

    public final GameLevelHost level;

    public PauseDialogHandler(GameLevelHost level) {
        this.level = level;
        // The level's game data must be a PkRankingData.
        this.data = (PkRankingData) level.getGameData();
        this.stage = level.getStage();
    }

    @Override
    public final void showDialog() {
        GameLog.debug("showPauseDialog");
        // Set before the dialog is built, and cleared only by the setCloseCallback runnable.
        this.data.animating = true;
        PauseDialog boardPauseDialog = (PauseDialog) new PauseDialog().build(this.stage);
        boardPauseDialog.closeCallback = new Runnable() {
            @Override
            public final void run() {
                AudioPlayer.stopMusic();
                PauseDialogHandler.this.level.clearState();
            }
        };
        boardPauseDialog.setCloseCallback(new Runnable() {
            @Override
            public final void run() {
                PauseDialogHandler.this.data.animating = false;
            }
        });
    }
}
