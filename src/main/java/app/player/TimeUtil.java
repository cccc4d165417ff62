package app.player;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The current time as the server stores dates.
 */
public final class TimeUtil {
	private TimeUtil() {
	}

	public static String now() {
		// The device's local time zone on a 24-hour clock.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
