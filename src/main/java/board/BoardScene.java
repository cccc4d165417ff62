/*
 * Builds the scene's board view. A BoardState is placed inside a scroll panel, the panel is added
 * to the content group, and the board's size is logged once it exists.
 */
package board;

import cn.lorrolix.frame.VStage;

import app.core.GameLog;
import app.ui2.BoosterHost;
import app.game.state.GameBoard;
import app.widgets.ScrollPanel;

public final class BoardScene extends BoosterHost {

    public BoardScene(GameBoard gameData, VStage vStage) {
        super(gameData, vStage);
    }

    @Override
    public final void initBoard() {
        this.boardLayer = new BoardState(this);
        GameLog.debug(new StringBuilder().append(this.boardLayer.getWidth()).append(",").append(this.boardLayer.getHeight()).toString());
        this.scrollPanel = new ScrollPanel();
        // The panel is 60 taller than the content and shifted 60 down, so it reaches 60 below the
        // content's bottom edge.
        this.scrollPanel.setSize(this.content.getWidth(), this.content.getHeight() + 60.0f);
        this.scrollPanel.setY(-60.0f);
        this.content.addActor(this.scrollPanel);
        this.scrollPanel.addActor(this.boardLayer);
        // Centres the board on the content, and adds 60 to y to make up for the panel's downward
        // shift.
        this.boardLayer.setPosition((this.content.getWidth() / 2.0f) - (this.boardLayer.getWidth() / 2.0f), ((this.content.getHeight() / 2.0f) + 60.0f) - (this.boardLayer.getHeight() / 2.0f));
    }
}
