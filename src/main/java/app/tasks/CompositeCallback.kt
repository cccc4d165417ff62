/*
 * A single class serving four callback roles, with two untyped fields. Each method casts first and
 * second to the types its role needs, so an instance works only for the method matching the pair
 * it was built with; any other call throws ClassCastException. The roles are handing a model file
 * to a ModelManager object, checking whether stored events exist for a retry context, reporting
 * dropped-event counts, and recording remote config fetch results.
 */
package app.tasks

import analytics.SessionEvents
import android.database.sqlite.SQLiteDatabase
import callbacks.CursorReader
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import models.ModelSource
import queue.TaskQueue
import reporting.EventDropReporter
import scheduling.RetryScheduler
import store.EventStore
import java.io.File
import java.util.Date

class CompositeCallback(
    val first: Any,
    val second: Any,
) : SessionEvents.Listener,
    TaskQueue.QueueTask,
    EventStore.Callback,
    Continuation<Any?, Any?> {

    /**
     * Stores second as g and the file as f on the ModelManager object, then runs h when it is
     * non-null.
     */
    override fun onFileReady(file: File) {
        val fbManager = first as ModelManager.a_2
        val listener = second as ModelSource
        fbManager.g = listener
        fbManager.f = file
        fbManager.h?.run()
    }

    override fun apply(database: Any?): Any? {
        val eventStore = first as EventStore
        val traceContext = second as RetryScheduler
        val db = database as SQLiteDatabase
        // Returns false when the context has no id; otherwise it asks whether at least one events
        // row carries that id. The id lookup uses the passed database, while the existence query
        // runs on the one opened from eventStore.
        val contextId = EventStore.findContextId(db, traceContext)
        if (contextId == null) return false
        val tc = eventStore.openDatabase()
        val sql = "SELECT 1 FROM events WHERE context_id = ? LIMIT 1"
        val args = arrayOf(contextId.toString())
        val cursor = tc.rawQuery(sql, args)
        val sp = CursorReader(9)
        val result = EventStore.readFirst(cursor, sp) as Boolean
        return result
    }

    /**
     * Reports each map entry's count, widened to Long, as dropped with reason INVALID_PAYLOD under
     * its key as the event type, then returns null; an empty map reports nothing.
     */
    override fun onDropped(): Any? {
        val eventDropReporter = first as EventDropReporter
        val config = second as Map<String, Int>
        for (it in config.entries) {
            val count = it.value.toLong()
            val reason = LogEventDropped.Reason.INVALID_PAYLOD
            val eventType = it.key
            val counts = eventDropReporter.reporter
            counts.reportDropped(count, reason, eventType)
        }
        return null
    }

    /**
     * Returns the task unchanged in every case. On success, it stores status -1 and the Date's
     * millis as the last fetch time. On failure, it calls g on h for a throttled fetch and f on h
     * for any other exception. A failure without an exception changes nothing.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = first as ConfigFetchHandler
        val l = second as Date
        val isSuccessful = task.isSuccessful
        return if (isSuccessful) {
            val metadataClient = remoteConfig.h
            // Both preference writes happen in one edit while holding the b lock, so other holders
            // of that lock never see them apart.
            synchronized(metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", l.time).apply()
            }
            task
        } else {
            val exception = task.exception
            if (exception != null) {
                val z: Boolean = exception is FirebaseRemoteConfigFetchThrottledException
                if (z) {
                    val metadataClient2 = remoteConfig.h
                    metadataClient2.g()
                } else {
                    val metadataClient3 = remoteConfig.h
                    metadataClient3.f()
                }
            }
            task
        }
    }
}
