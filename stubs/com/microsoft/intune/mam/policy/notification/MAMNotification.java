// Stand-in for Intune MAM's MAMNotification (not served): one notification MAM sends to the app.
package com.microsoft.intune.mam.policy.notification;

public interface MAMNotification {
    MAMNotificationType getType();
}
