package app.player;

/**
 * Number checks of the player's data.
 */
public final class NumberFormat {
	private NumberFormat() {
	}

	/**
	 * Ids the backend gives are positive; 0 means none yet.
	 */
	public static boolean isValid(int id) {
		return id > 0;
	}
}
