package cn.lorrolix.screens;

import app.game.state.GameLevelHost;

/** Reads the host a game screen built for its level. */
public final class GameScreenAccess {
	/**
	 * Lets tests in other packages read a screen's view through this package.
	 */
	public static GameLevelHost host(GameScreen screen) {
		return screen.view;
	}

	public static GameLevelHost host(PKGameScreen screen) {
		return screen.view;
	}
}
