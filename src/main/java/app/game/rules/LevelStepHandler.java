/*
 * Base for chain steps: it caches the host level, the level's game board, and the board controller
 * of the level's condition, which must be a GameScreen. A null level leaves model and view null.
 */
package app.game.rules;

import app.booster.BoardController;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.ui2.GameScreen;
import chain.ChainHandler;

public abstract class LevelStepHandler extends ChainHandler {
	public final GameLevelHost level;
	public GameBoard model;
	public BoardController view;

	public LevelStepHandler(GameLevelHost level) {
		super();
		this.level = level;
		if (!(level == null)) {
			this.model = level.getGameData();
			this.view = ((GameScreen)level.getCondition()).boardController;
		}
	}
}
