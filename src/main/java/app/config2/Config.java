package app.config2;

/**
 * Debug switches of the game.
 */
public final class Config {
	/** Lets the game play levels by itself; off in the shipped game. */
	public static boolean autoPlayEnabled = false;

	private Config() {
	}
}
