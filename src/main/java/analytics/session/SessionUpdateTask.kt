package analytics.session

import android.content.Context
import sdk.ContextUtil
import com.facebook.internal.FetchedAppSettingsManager

/**
 * Runnable that records an activity event at the given timestamp, either extending the current
 * session or starting a new one.
 */
class SessionUpdateTask(
    val appContext: Context,
    val activityName: String,
    val timestamp: Long
) : Runnable {
    override fun run() {
        var lastTimestamp: Long? = null
        if (SessionState.session != null) {
            lastTimestamp = SessionState.session!!.lastTimestamp
        }

        // With no session yet, one is created at this timestamp and its start is logged.
        if (SessionState.session == null) {
            SessionState.session = SessionInfo(timestamp, null)
            SessionLogger.logStart(activityName, SessionState.sessionKey, appContext)
        } else if (lastTimestamp != null) {
            // Check if the gap between now and the last event is large enough to qualify as a new session.
            val gap = timestamp - lastTimestamp
            var settings = FetchedAppSettingsManager.b(ContextUtil.getAppContext())
            // If app settings have not been fetched, the timeout falls back to 60 seconds, which
            // is 60000 ms.
            val backgroundTimeoutInSeconds = if (settings == null) {
                60
            } else {
                settings.d
            }
            val backgroundTimeoutInMS = backgroundTimeoutInSeconds * 1000

            // A gap beyond the timeout ends the old session and starts a fresh one at this
            // timestamp.
            if (gap > backgroundTimeoutInMS) {
                // Gap is large enough, end old session
                SessionLogger.logEnd(activityName, SessionState.session, SessionState.sessionKey)

                // start new session
                SessionLogger.logStart(activityName, SessionState.sessionKey, appContext)
                SessionState.session = SessionInfo(timestamp, null)
            } else if (gap > 1000L) {
                // Gap is large enough, we should up the event count
                if (SessionState.session != null) {
                    SessionState.session!!.eventCount++
                }
            }
        }

        // The last timestamp is always updated, so the next gap is measured from this event.
        if (SessionState.session != null) {
            SessionState.session!!.lastTimestamp = timestamp
        }

        if (SessionState.session != null) {
            SessionState.session!!.report()
        }
    }
}
