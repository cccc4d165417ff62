package app.core;

/**
 * Time spans as the game shows them.
 */
public final class TimeFormat {
	private TimeFormat() {
	}

	/**
	 * Milliseconds as minutes and seconds: 90000 gives "01:30"; a negative span shows as "00:00".
	 */
	public static String format(long millis) {
		// The leftover milliseconds are dropped: 1999 gives "00:01".
		long seconds = Math.max(0, millis / 1000);
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
