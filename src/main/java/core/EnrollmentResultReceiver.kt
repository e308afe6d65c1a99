package core

import android.util.Log
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiver
import com.microsoft.intune.mam.policy.notification.MAMEnrollmentNotification
import com.microsoft.intune.mam.policy.notification.MAMNotification

/**
 * Receives the result of an Intune enrollment and logs it for the account it concerns.
 */
class EnrollmentResultReceiver : MAMNotificationReceiver {
    override fun onReceive(notification: MAMNotification): Boolean {
        if (notification is MAMEnrollmentNotification) {
            Log.i("EnrollmentResult", "${notification.userIdentity}: ${notification.enrollmentResult}")
        }
        return true
    }
}
