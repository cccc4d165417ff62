/*
 * Ends the escape run by stopping the scene's escape flag. It plays the environment's success
 * animation once and loops the player's success animation, with the player's label and road view
 * hidden.
 */
package escape;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui3.MenuButtonWidgets;
import app.widgets.EscapeRoadView;
import app.widgets.SpineActor;

public final class EscapeEndTask implements Runnable {
    public final EscapeScene scene;

    public EscapeEndTask(EscapeScene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        EscapeScene scene = this.scene;
        // With escaping cleared, act no longer calls update, so update cannot swap the success
        // animations back to run or idle each frame, and the tiles stop scrolling.
        scene.escaping = false;
        ((SpineActor)scene.environment.views.spine).setAnimation("success", false);
        MenuButtonWidgets w = scene.player.widgets;
        ((Label)w.label).setVisible(false);
        ((EscapeRoadView)w.roadView).setVisible(false);
        ((SpineActor)w.spine).setAnimation("success", true);
    }
}
