package statictarget;

import app.game.StaticBoardState;
import app.game.state.GameBoard;
import app.ui2.BoosterHost;
import app.widgets.ScrollPanel;

import cn.lorrolix.frame.VStage;

/**
 * Host of a static-target level: the board with its row of targets, centred in a panel extended 60
 * below the content group.
 */
public final class StaticBoardScene extends BoosterHost {

    public StaticBoardScene(GameBoard gameData, VStage vStage) {
        super(gameData, vStage);
    }

    @Override
    public final void initBoard() {
        this.boardLayer = new StaticBoardState(this);
        this.scrollPanel = new ScrollPanel();
        // The panel is 60 taller and shifted down by 60, so it reaches 60 below content while its
        // top still meets content's top.
        this.scrollPanel.setSize(this.content.getWidth(), this.content.getHeight() + 60.0f);
        this.scrollPanel.setY(-60.0f);
        this.content.addActor(this.scrollPanel);
        this.scrollPanel.addActor(this.boardLayer);
        // Raised 60 to offset the panel's -60 shift.
        this.boardLayer.setPosition(this.content.getWidth() / 2.0f - this.boardLayer.getWidth() / 2.0f, this.content.getHeight() / 2.0f + 60.0f - this.boardLayer.getHeight() / 2.0f);
    }
}
