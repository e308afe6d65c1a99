// Stand-in for Intune MAM's NotificationManagementBehavior (not served): posts notifications; with no MAM policy nothing is blocked.
package com.microsoft.intune.mam.client.app;

import android.app.Notification;
import android.app.NotificationManager;

public class NotificationManagementBehavior {
    public void notify(NotificationManager manager, int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void notify(NotificationManager manager, String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }
}
