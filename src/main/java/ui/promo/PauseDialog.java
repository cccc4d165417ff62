package ui.promo;

import app.core.AudioPlayer;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pause dialog of a triple level: "home" runs onResume (leave the level), "restart" runs onRestart;
 * the close button goes back to the level through the close callback.
 */
public final class PauseDialog extends EUIDialog {
    public Runnable onResume;
    public Runnable onRestart;

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/game/pause_dialog.xml";
    }

    @Override
    public void bindListeners() {
        listen("home", new Runnable() {
            @Override
            public void run() {
                // Read when clicked, not when bound, so it may be set after bindListeners, but it
                // must be set by the first click.
                onResume.run();
            }
        });
        listen("restart", new Runnable() {
            @Override
            public void run() {
                // Also read when clicked, and like home it runs through hide.
                onRestart.run();
            }
        });
    }

    /** The actor's click hides this dialog, then runs the action. */
    private void listen(String name, final Runnable action) {
        ((Actor) findActor(name)).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                hide(action);
            }
        });
    }
}
