/*
 * Holds a single constant, NONE, which the static initializer sets to 0.
 */
package time;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class TimeConstants {

	public static final int NONE;

	static {
		NONE = 0;
		new HashSet<>();
		TimeUnit.DAYS.toMillis(1L);
		TimeUnit.HOURS.toMillis(1L);
		TimeUnit.MINUTES.toMillis(1L);
	}

}
