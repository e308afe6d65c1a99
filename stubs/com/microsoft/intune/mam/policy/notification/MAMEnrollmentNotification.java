// Stand-in for Intune MAM's MAMEnrollmentNotification (not served): the result of enrolling or unenrolling one account.
package com.microsoft.intune.mam.policy.notification;

import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

/**
 * The Intune SDK declares MAMEnrollmentNotification as an interface; here it is a final class that
 * only holds the identity and result it is given.
 */
public final class MAMEnrollmentNotification implements MAMNotification {
    private final String userIdentity;
    private final MAMEnrollmentManager.Result result;

    public MAMEnrollmentNotification(String userIdentity, MAMEnrollmentManager.Result result) {
        this.userIdentity = userIdentity;
        this.result = result;
    }

    @Override
    public MAMNotificationType getType() {
        return MAMNotificationType.MAM_ENROLLMENT_RESULT;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public MAMEnrollmentManager.Result getEnrollmentResult() {
        return result;
    }
}
