package board;

import cn.lorrolix.frame.VStage;

import app.core.GameLog;
import app.ui2.BoosterHost;
import app.game.state.GameBoard;
import widgets.BaseGroup;

/**
 * Host that builds the board and centres it in a container extended 60 below the root.
 */
public final class BoardScene extends BoosterHost {

    public BoardScene(GameBoard gameData, VStage vStage) {
        super(gameData, vStage);
    }

    @Override
    public final void createBoard() {
        this.boardScreen = new BoardState(this);
        GameLog.debug(new StringBuilder().append(this.boardScreen.getWidth()).append(",").append(this.boardScreen.getHeight()).toString());
        this.container = new BaseGroup();
        this.container.setSize(this.root.getWidth(), this.root.getHeight() + 60.0f);
        this.container.setY(-60.0f);
        this.root.addActor(this.container);
        this.container.addActor(this.boardScreen);
        // Centre is raised 60 to offset the container's -60 shift.
        this.boardScreen.setPosition((this.root.getWidth() / 2.0f) - (this.boardScreen.getWidth() / 2.0f), ((this.root.getHeight() / 2.0f) + 60.0f) - (this.boardScreen.getHeight() / 2.0f));
    }
}
