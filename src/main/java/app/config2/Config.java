package app.config2;

/**
 * Debug switches of the game.
 */
public final class Config {
	/** Lets the game play levels by itself; off in the shipped game. */
	public static boolean autoPlayEnabled = false;

	/**
	 * Not created; every member is static.
	 */
	private Config() {
	}

	/** Runs the autoplay rule (BonusRule) in the rule chain; off in the shipped game. */
	public static boolean featureEnabled = false;

	/** Logs the ranking request of a level. */
	public static boolean debug = false;

	/** Turns off the easing of a level that a player keeps failing. */
	public static boolean disabled = false;

	/** Skips the tutorial overlay animations. */
	public static boolean animationsOff = false;

	/** The countdown never runs out. */
	public static boolean unlimited = false;

	/** Autoplay has cleared a level: it goes on with the next one. */
	public static void markLevelPlayed(int level) {
		// Starts the next level, one after the cleared one.
		app.effects.FlyEffectUtil.startLevel(level + 1);
	}

	/** Autoplay found no move in time: it plays the level again. */
	public static void onAutoPlayTimeout(int level) {
		// Starts the same level again.
		app.effects.FlyEffectUtil.startLevel(level);
	}
}
