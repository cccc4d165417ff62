/*
 * A BoardGroup that only passes its level host to the parent constructor.
 */
package app.triple.board;

import app.board.BoardGroup;
import app.game.state.GameLevelHost;

public final class BoardHelperLayer extends BoardGroup {

    public BoardHelperLayer(GameLevelHost game) {
        super(game);
    }

}
