package app.screen;

import app.core.ActorUtils;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The road level's bottom bar: how many cubicles are left to clear, on the road and waiting.
 */
public class BottomBar extends Group {
	public final GameBoard board;
	public final Label countLabel;

	public BottomBar(GameLevelHost host) {
		this.board = host.getGameData();
		countLabel = ActorUtils.createFntLabel("normal", "0", Color.WHITE);
		countLabel.setFontScale(2);
		setPosition(340, 20);
		addActor(countLabel);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Both lists count: cubicles still on the road and those waiting below. Set every frame,
		// so nothing else has to update the label.
		countLabel.setText(board.cells.size() + board.lowerCells.size());
	}
}
