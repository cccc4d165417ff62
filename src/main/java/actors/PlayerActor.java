package actors;

import app.core.UiBinder;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.ui3.MenuButtonWidgets;
import app.widgets.EscapeRoadView;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The chick of an escape level, running from the wolf; the bar above it shows the run it has left
 * (GameBoard.moveSpeed).
 */
public final class PlayerActor extends Group {
    public final GameBoard board;
    public final MenuButtonWidgets widgets = new MenuButtonWidgets(3);
    /** Set while the chick sprints after a match. */
    public boolean speedUp;

    public PlayerActor(GameLevelHost screen) {
        this.board = screen.getGameData();
        UiBinder.bind(this, "escapeChick");
        this.widgets.bindActors(this);
        // Runs last, after the widgets are bound, so the bar shows moveSpeed from the start.
        refresh();
    }

    /**
     * Call again whenever board.moveSpeed changes; the bar is only set here.
     */
    public void refresh() {
        ((EscapeRoadView) this.widgets.roadView).setProgress(this.board.moveSpeed);
    }
}
