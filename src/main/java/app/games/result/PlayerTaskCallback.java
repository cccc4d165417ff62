/*
 * Completes a task with a player list from either of two hooks, both routed through zzm. Status
 * 10003 is handed to zzbz.f with the stored client and task source. Status 0 or 3 yields a
 * PlayerBuffer in an AnnotatedData, flagged when the status is 3, and any other status fails the
 * task.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzbz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PlayerTaskCallback extends zza {
    public final zzbz client;
    public final TaskCompletionSource taskSource;

    public PlayerTaskCallback(zzbz client, TaskCompletionSource taskSource) {
        super();
        this.client = client;
        this.taskSource = taskSource;
    }

    @Override
    public final void zzg(DataHolder eventsBuffer) {
        this.zzm(eventsBuffer);
    }

    @Override
    public final void zzm(DataHolder eventsBuffer) {
        int statusCode = eventsBuffer.getStatusCode();
        TaskCompletionSource source = this.taskSource;
        if (statusCode == 10003) {
            zzbz.f(this.client, source);
            eventsBuffer.close();
        } else {
            boolean isStale = statusCode == 3;
            if (statusCode == 0 || isStale) {
                // On success the buffer reaches the task open, so the holder is closed here only
                // on the 10003 and failure paths.
                PlayerBuffer buffer = new PlayerBuffer(eventsBuffer);
                AnnotatedData<PlayerBuffer> data = new AnnotatedData<>(buffer, isStale);
                source.setResult(data);
            } else {
                GamesStatusUtils.zza(source, statusCode);
                eventsBuffer.close();
            }
        }
    }
}
