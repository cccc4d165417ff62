/*
 * Runnable that cancels one notification through the notification manager held by the given
 * SystemForegroundService, so the cancel can be posted and then run on whichever thread executes
 * it.
 */
package app.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

 public final class CancelNotificationRunnable implements Runnable {
        public final SystemForegroundService service;
        public final int notificationId;

        public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
            this.service = service;
            this.notificationId = notificationId;
        }

        @Override
        public final void run() {
            this.service.mNotificationManager.cancel(this.notificationId);
        }
    }
