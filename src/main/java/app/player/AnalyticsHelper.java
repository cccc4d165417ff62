/*
 * Forwards an event name to the analytics service, doing nothing when no service is set.
 */
package app.player;

import com.lorrolix.common.LorroLix;

public final class AnalyticsHelper {
	
	public static void logEvent(String name) {
		if(LorroLix.analysisSevice != null) {
			LorroLix.analysisSevice.trackEvent(name);
		}
	}
}
