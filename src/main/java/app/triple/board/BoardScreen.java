/*
 * Sets up a booster screen whose board is a BaseLayer, placed in a scroll panel inside the content
 * area.
 */
package app.triple.board;

import app.core.GameLog;
import app.game.state.GameBoard;
import app.ui2.BoosterHost;
import app.widgets.ScrollPanel;

import cn.lorrolix.frame.VStage;

public final class BoardScreen extends BoosterHost {
    
    public BoardScreen(GameBoard board, VStage stage) {
        super(board, stage);
    }

    @Override public final void initBoard() {
        boardLayer = new BaseLayer(this);
        GameLog.debug(boardLayer.getWidth()+","+boardLayer.getHeight());

        // The panel is 60 taller than content and starts 60 below it. Adding 60 to the board's y
        // in panel space therefore centres the board on content.
        this.scrollPanel = new ScrollPanel();
        scrollPanel.setSize(content.getWidth(), content.getHeight()+60);
        scrollPanel.setY(-60);
        content.addActor(scrollPanel);
        scrollPanel.addActor(boardLayer);
        boardLayer.setPosition(content.getWidth()/2 - boardLayer.getWidth()/2, content.getHeight()/2 + 60 - boardLayer.getHeight()/2);
    }
}
