/*
 * Builds this group from the escapeWolf template and keeps the level screen's game board.
 */
package actors;

import app.core.UiBinder;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.ui3.MenuButtonWidgets;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The wolf of an escape level, chasing the chick.
 */
public final class EnvironmentActor extends Group {
    public final GameBoard board;
    public final MenuButtonWidgets views = new MenuButtonWidgets(3);

    public EnvironmentActor(GameLevelHost screen) {
        this.board = screen.getGameData();
        UiBinder.bind(this, "escapeWolf");
        // Runs after bind, once the layout's children have been added to this group.
        this.views.bindActors(this);
    }
}
