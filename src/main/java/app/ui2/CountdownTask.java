package app.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

/**
 * The last ten seconds: once a second the time label flashes red.
 */
public final class CountdownTask extends Timer.Task {
    public final TopBar topBar;

    public CountdownTask(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void run() {
        // Red in a tenth of a second, then back to white over 0.4 seconds, so each flash lasts
        // half a second.
        topBar.ui.timeLabel.addAction(Actions.sequence(Actions.color(Color.RED, 0.1f), Actions.color(Color.WHITE, 0.4f)));
    }
}
