package app.screen;

import app.core.ActorUtils;
import app.core.TimeFormat;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The road level's clock in the top bar, where the countdown of other levels is hidden: the time
 * played so far, updated every frame while the clock runs.
 */
public class StageTimer extends Group {
	public final GameBoard board;
	public final Label timeLabel;

	public StageTimer(GameLevelHost host) {
		this.board = host.getGameData();
		timeLabel = ActorUtils.createFntLabel("normal", TimeFormat.format(0), Color.WHITE);
		timeLabel.setFontScale(2);
		setPosition(410, 80);
		addActor(timeLabel);
	}

	public void update(float delta) {
		// The cast applies to speed alone, before the multiplication: 12.7 seconds becomes 12,
		// then 12000 ms. The label therefore moves in whole seconds.
		timeLabel.setText(TimeFormat.format((int) board.speed * 1000));
	}
}
