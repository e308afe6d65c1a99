// Stand-in for Intune MAM's MAMNotificationType (not served): the kinds of notification MAM sends to the app.
package com.microsoft.intune.mam.policy.notification;

public enum MAMNotificationType {
    MAM_ENROLLMENT_RESULT,
    WIPE_USER_DATA,
    REFRESH_POLICY
}
