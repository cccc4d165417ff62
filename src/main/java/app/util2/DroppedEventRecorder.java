package app.util2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import functions.CursorMapper;

import persistence.EventDatabase;

import queue.TaskQueue;

import scheduling.RetryScheduler;

// Serves two tasks: adding dropped events to the per-source counter, and scheduling the next run after a delay.
public final class DroppedEventRecorder implements TaskQueue.QueueTask, EventDatabase.Operation {
    /**
     * Holds either a drop count or a delay, depending on which interface method runs.
     */
    public final long eventCount;
    /**
     * Must be a String source name for apply, or an EscapeGameScreen for execute; a wrong type
     * fails with ClassCastException.
     */
    public final Object logSource;
    /**
     * Must be a LogEventDropped.Reason for apply, or a RetryScheduler for execute.
     */
    public final Object reason;

    public DroppedEventRecorder(long eventCount, Object logSource, Object reason) {
        this.logSource = logSource;
        this.reason = reason;
        this.eventCount = eventCount;
    }

    // Inserts a new counter row, or adds to the existing one for the same source and reason.
    @Override
    public final Object apply(Object input) {
        String[] args = new String[2];
        args[0] = (String) logSource;
        args[1] = Integer.toString(((LogEventDropped.Reason) reason).getNumber());
        SQLiteDatabase db = (SQLiteDatabase) input;
        String queryString = "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?";
        // The existence check and the write below must run in the same transaction, or two callers
        // could both insert a row for one pair.
        boolean exists = ((Boolean) EventDatabase
                .processCursor(db.rawQuery(queryString, args), new CursorMapper(8))).booleanValue();
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", (String) logSource);
            LogEventDropped.Reason reasonVal = (LogEventDropped.Reason) reason;
            values.put("reason", reasonVal.getNumber());
            values.put("events_dropped_count", eventCount);
            db.insert("log_event_dropped", null, values);
        } else {
            // The count is concatenated into the SQL text, so it is always a long; the source and
            // reason stay bound as arguments.
            String updateQuery = "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + eventCount
                    + " WHERE log_source = ? AND reason = ?";
            int reasonNum = ((LogEventDropped.Reason) reason).getNumber();
            String[] updateArgs = {(String) logSource, Integer.toString(reasonNum)};
            db.execSQL(updateQuery, updateArgs);
        }
        return null;
    }

    // Stores the time of the next run as the current time plus the delay.
    @Override
    public final Object execute() {
        EscapeGameScreen screen = (EscapeGameScreen) logSource;
        RetryScheduler state = (RetryScheduler) reason;
        // The delay is added to the current clock time, so 5000 at time 100000 gives a next run at
        // 105000.
        long targetTime = eventCount + screen.clock.getTime();
        screen.store.recordNextRunTime(targetTime, state);
        return null;
    }
}
