/*
 * Creates partial wake locks named "WorkManager: " followed by a tag, and records each lock's name
 * in a shared weak map. Access to the map is synchronised because WeakHashMap is not thread-safe,
 * and an entry disappears once its lock is no longer strongly referenced.
 */
package app.work;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

import app.text.KeyBuilder;

import app.workcore.WorkLogger;

public final class WakeLocks {
  public static final String TAG = WorkLogger.tag("WakeLocks");


  public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<PowerManager.WakeLock, String>();

  public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
    // "power" is the power service name; going through the application context keeps the lookup
    // independent of the caller's context.
    PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    String wakeLockName = KeyBuilder.build("WorkManager: ", tag);
    PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockName);
    synchronized (wakeLockTags) {
      wakeLockTags.put(wakeLock, wakeLockName);
    }
    return wakeLock;
  }

}
