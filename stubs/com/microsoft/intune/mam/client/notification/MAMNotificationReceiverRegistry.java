// Stand-in for Intune MAM's MAMNotificationReceiverRegistry (not served): keeps the app's receivers per notification type and delivers to them.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotification;
import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MAMNotificationReceiverRegistry {
    private final Map<MAMNotificationType, List<MAMNotificationReceiver>> receivers = new EnumMap<>(MAMNotificationType.class);

    public synchronized void registerReceiver(MAMNotificationReceiver receiver, MAMNotificationType type) {
        List<MAMNotificationReceiver> list = receivers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(type, list);
        }
        list.add(receiver);
    }

    public synchronized void unregisterReceiver(MAMNotificationReceiver receiver, MAMNotificationType type) {
        List<MAMNotificationReceiver> list = receivers.get(type);
        if (list != null) {
            list.remove(receiver);
        }
    }

    /** Delivers the notification to every receiver of its type; false when one of them reports a failure. */
    public boolean notify(MAMNotification notification) {
        List<MAMNotificationReceiver> targets;
        synchronized (this) {
            List<MAMNotificationReceiver> list = receivers.get(notification.getType());
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        boolean handled = true;
        for (MAMNotificationReceiver receiver : targets) {
            handled &= receiver.onReceive(notification);
        }
        return handled;
    }
}
