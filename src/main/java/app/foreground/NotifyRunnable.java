/*
 * Runnable that posts the notification with the given id through the service's notification
 * manager, replacing any notification already shown under that id; both values are captured at
 * construction and used unchanged when it runs.
 */
package app.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

 public final class NotifyRunnable implements Runnable {
        public final SystemForegroundService service;
        public final int notificationId;
        public final Notification notification;

        public NotifyRunnable(SystemForegroundService service, int notificationId, Notification notification) {
            this.service = service;
            this.notificationId = notificationId;
            this.notification = notification;
        }

        @Override
        public final void run() {
            this.service.mNotificationManager.notify(this.notificationId, this.notification);
        }
    }
