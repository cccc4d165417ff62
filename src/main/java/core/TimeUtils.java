package core;

/**
 * Countdowns as the offers show them.
 */
public final class TimeUtils {
	private TimeUtils() {
	}

	/**
	 * Milliseconds as hours, minutes and seconds: 3723000 gives "01:02:03"; a negative span shows
	 * as "00:00:00".
	 */
	public static String formatDuration(long millis) {
		// Whole seconds, rounded toward zero. Hours don't wrap, so 360000000 ms gives "100:00:00".
		long seconds = Math.max(0, millis / 1000);
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
