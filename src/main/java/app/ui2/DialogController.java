/*
 * Builds the in-level pause, failure and success dialogs on the host's stage and wires up what
 * their buttons do. While the pause dialog is open, the board's animating flag is held true, and
 * the pause dialog's close callback clears it. When the board has userStats, the resume and
 * restart handlers act immediately. Otherwise they open a QuitLevelDialog whose closeAction
 * performs the same step and whose close callback clears animating again.
 */
package app.ui2;

import app.core.AudioPlayer;
import app.core.GameLog;
import app.dialog.FailDialog;
import app.dialog.QuitLevelDialog;
import app.dialog.TripleSuccessDialog;
import app.game.state.DialogHost;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import ui.promo.PauseDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;

public final class DialogController implements DialogHost {
    public final GameLevelHost screen;
    public final GameBoard state;
    public final Stage stage;

    /**
     * The board and stage are read from the host once here and reused by every dialog this
     * controller builds.
     */
    public DialogController(GameLevelHost screen) {
        this.screen = screen;
        this.state = screen.getGameData();
        this.stage = screen.getStage();
    }

    @Override
    public final void showDialog() {
        GameLog.debug("showPauseDialog");
        this.state.animating = true;

        PauseDialog pauseDialog = (PauseDialog) new PauseDialog().build(this.stage);

        Runnable resumeRunnable = new Runnable() {
            @Override
            public final void run() {
                DialogController controller = DialogController.this;
                GameBoard data = controller.state;
                // Stays true while the confirming QuitLevelDialog is shown; ResumeCloseAction sets
                // it false when that dialog closes.
                data.animating = true;
                if (data.userStats != null) {
                    AudioPlayer.stopMusic();
                    controller.screen.clearState();
                } else {
                    QuitLevelDialog quit = (QuitLevelDialog) new QuitLevelDialog(data).build(controller.stage);
                    Runnable act = new ResumeAction(controller);
                    quit.closeAction = act;

                    quit.setCloseCallback(new ResumeCloseAction(controller));
                }
            }
        };
        pauseDialog.onResume = resumeRunnable;

        Runnable restartRunnable = new Runnable() {
            @Override
            public final void run() {
                DialogController controller = DialogController.this;
                GameBoard data = controller.state;
                data.animating = true;

                // With userStats present the restart happens at once. Without them, the same
                // stop-music-and-start step is deferred to RestartAction behind a quit
                // confirmation.
                if (data.userStats != null) {
                    AudioPlayer.stopMusic();
                    controller.screen.start();
                } else {
                    QuitLevelDialog quit = (QuitLevelDialog) new QuitLevelDialog(data).build(controller.stage);
                    Runnable act = new RestartAction(controller);
                    quit.closeAction = act;

                    quit.setCloseCallback(new RestartCloseAction(controller));
                }
            }
        };
        pauseDialog.onRestart = restartRunnable;

        Runnable closeCallback = new Runnable() {
            @Override
            public final void run() {
                DialogController.this.state.animating = false;
            }
        };
        pauseDialog.setCloseCallback(closeCallback);
    }

    public final void showFailureDialog() {
        GameLog.debug("showFailureDialog");
        FailDialog failDialog = (FailDialog) new FailDialog(screen).build(this.stage);
    }

    public final void showSuccessDialog() {
        GameLog.debug("showSuccessDialog");
        // The host's listener is notified before the success dialog is built.
        this.screen.getListener().onComplete();

        TripleSuccessDialog tripleSuccessDialog = (TripleSuccessDialog) new TripleSuccessDialog(state).build(this.stage);
    }

}
