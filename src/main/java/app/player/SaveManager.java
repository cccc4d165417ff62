package app.player;

/**
 * Writes the player's data: the settings are flushed to the preferences at once.
 */
public final class SaveManager {
	private SaveManager() {
	}

	public static void save() {
		PlayerProfile.getInstance().flushSettings();
	}

	public static void flush() {
		save();
	}

	public static void reload() {
		save();
	}
}
