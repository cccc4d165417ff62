/*
 * Runnable that promotes the given SystemForegroundService to the foreground with a notification,
 * choosing the startForeground overload by platform level.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

 public final class StartForegroundRunnable implements Runnable {
        public final SystemForegroundService service;
        public final int notificationId;
        public final Notification notification;
        public final int foregroundServiceType;

        public StartForegroundRunnable(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
            this.service = service;
            this.notificationId = notificationId;
            this.notification = notification;
            this.foregroundServiceType = foregroundServiceType;
        }

        @Override
        public final void run() {
            // API 29 added the overload that takes a foreground service type; on older levels that
            // call does not exist, so the type is dropped and only the id and notification are
            // passed.
            if (Build.VERSION.SDK_INT >= 29) {
                this.service.startForeground(this.notificationId, this.notification, this.foregroundServiceType);
            } else {
                this.service.startForeground(this.notificationId, this.notification);
            }
        }
    }
