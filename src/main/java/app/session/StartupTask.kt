/*
 * Runnable that does one of several startup jobs, picked by the taskId given at construction. The
 * session job restores the last saved session from default shared preferences into
 * SessionTracker.currentSession when none is set. The model job only queues a new StartupTask with
 * the event-binding id on the SDK executor, and that second run does the one-time model and rule
 * setup. Any id other than 0, 1 or 2 runs the event-binding branch.
 */
package app.session

import android.app.Activity
import android.preference.PreferenceManager
import app.sdk.ContextUtil
import analytics.events.ModelState
import analytics.rules.RuleFileLoader
import analytics.session.CallingAppInfo
import analytics.session.SessionInfo
import analytics.session.SessionTracker
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettingsManager
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.k_2

class StartupTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            TASK_INIT_SDK -> k_2.V()
            TASK_MONITOR_SESSION -> {
                var sessionInfo: SessionInfo? = null
                // Runs only when no session is current, so a live session is never replaced by the
                // saved one.
                if (`analytics`.session.SessionTracker.currentSession == null) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(ContextUtil.getContext())
                    val lastSessionStart =
                        preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                    val lastSessionEnd =
                        preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)
                    val lastSessionId =
                        preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    // All three saved values must be present (both times non-zero and the id
                    // non-null). Otherwise sessionInfo stays null, and currentSession is set to
                    // null below.
                    if (lastSessionStart != 0L && lastSessionEnd != 0L && lastSessionId != null) {
                        sessionInfo = SessionInfo(
                            lastSessionStart,
                            lastSessionEnd
                        )
                        // A missing interruption count restores as 0.
                        sessionInfo.interruptionCount = preferences.getInt(
                            "com.facebook.appevents.SessionInfo.interruptionCount", 0
                        )
                        val sourceApplicationInfo: CallingAppInfo?
                        val sourceApplicationPreferences =
                            PreferenceManager.getDefaultSharedPreferences(ContextUtil.getContext())
                        // Calling-app info is restored only when the package key exists. Its
                        // package name can still be null, and the applink flag defaults to false.
                        sourceApplicationInfo =
                            if (sourceApplicationPreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                val packageName = sourceApplicationPreferences.getString(
                                    "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                    null
                                )
                                val applinkConsumed =
                                    sourceApplicationPreferences.getBoolean(
                                        "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                        false
                                    )
                                CallingAppInfo(packageName, applinkConsumed)
                            } else {
                                null
                            }
                        sessionInfo.sourceAppInfo = sourceApplicationInfo
                        // restoreTime records when this saved session was loaded, not when it
                        // started.
                        sessionInfo.restoreTime = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException if the stored id is not
                        // in UUID form, and nothing here catches it.
                        sessionInfo.sessionId = UUID.fromString(lastSessionId)
                    }
                    `analytics`.session.SessionTracker.currentSession = sessionInfo
                }
            }
            TASK_SETUP_MODEL -> {
                // hands the actual setup over to the SDK executor
                synchronized(ModelState::class.java) {
                    // The ModelState class lock covers only the submission. The queued task runs
                    // later without holding it.
                    ContextUtil.getExecutor().execute(
                        StartupTask(
                            TASK_SETUP_EVENT_BINDING
                        )
                    )
                }
            }
            else -> {
                // The flag is set before the work starts, so later runs skip setup even if this
                // one returns early or throws.
                if (!ModelState.initialized.get()) {
                    ModelState.initialized.set(true)
                    try {
                        val appSettingsWithoutQuery =
                            FetchedAppSettingsManager.f(ContextUtil.getAppId(), false)
                        // Each step below stops quietly on a null or empty result: no settings, no
                        // m value, both event lists empty, or no file path.
                        if (appSettingsWithoutQuery != null) {
                            val eventsSetting = appSettingsWithoutQuery.m
                            if (eventsSetting != null) {
                                ModelState.parseSettings(eventsSetting)
                                if (!ModelState.primaryEvents.isEmpty() || !ModelState.secondaryEvents.isEmpty()) {
                                    val task = ModelManager.Task.MTML_APP_EVENT_PREDICTION
                                    val handler = ModelManager.a[task.toUseCase()] as ModelManager.a_2?
                                    val filePath: File? = handler?.f
                                    if (filePath != null) {
                                        RuleFileLoader.load(filePath)
                                        // The current activity comes from a reference that may be
                                        // cleared, so tracking is skipped when none is left.
                                        val activity: Activity? =
                                            SessionTracker.currentActivityRef?.get() as Activity?
                                        if (activity != null) {
                                            ModelState.trackActivity(activity)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Values for taskId match the branches in run, and 3 also covers any unknown id.
     */
    companion object {
        const val TASK_INIT_SDK = 0
        const val TASK_MONITOR_SESSION = 1
        const val TASK_SETUP_MODEL = 2
        const val TASK_SETUP_EVENT_BINDING = 3
    }
}
