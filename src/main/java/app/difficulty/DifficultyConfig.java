package app.difficulty;

/**
 * The difficulty settings; the PK page asks for them when it is shown.
 */
public final class DifficultyConfig {
	/**
	 * Made once when the class loads, so get needs no lock.
	 */
	private static final DifficultyConfig instance = new DifficultyConfig();

	public static DifficultyConfig get() {
		return instance;
	}
}
