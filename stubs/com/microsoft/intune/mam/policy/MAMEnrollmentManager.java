// Stand-in for Intune MAM's MAMEnrollmentManager (not served): registers accounts for MAM; an account enrolls once the app's callback gives a token, and each result is reported to the app's receivers.
package com.microsoft.intune.mam.policy;

import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.policy.notification.MAMEnrollmentNotification;

import java.util.HashMap;
import java.util.Map;

public class MAMEnrollmentManager {

    public enum Result {
        AUTHORIZATION_NEEDED,
        NOT_LICENSED,
        ENROLLMENT_SUCCEEDED,
        ENROLLMENT_FAILED,
        WRONG_USER,
        UNENROLLMENT_SUCCEEDED,
        UNENROLLMENT_FAILED,
        PENDING
    }

    /** The resource that the app's callback is asked a token for. */
    public static final String MAM_SERVICE_RESOURCE = "https://msmamservice.api.application";

    private final MAMNotificationReceiverRegistry registry;
    private final Map<String, Result> accounts = new HashMap<>();
    private MAMServiceAuthenticationCallback authenticationCallback;

    public MAMEnrollmentManager(MAMNotificationReceiverRegistry registry) {
        this.registry = registry;
    }

    public synchronized void registerAuthenticationCallback(MAMServiceAuthenticationCallback callback) {
        authenticationCallback = callback;
    }

    /** Enrolls the account when the app's callback gives a token for it; the result goes to the receivers of MAM_ENROLLMENT_RESULT. */
    public void registerAccountForMAM(String upn, String aadId, String tenantId) {
        registerAccountForMAM(upn, aadId, tenantId, null);
    }

    public void registerAccountForMAM(String upn, String aadId, String tenantId, String authority) {
        MAMServiceAuthenticationCallback callback;
        synchronized (this) {
            callback = authenticationCallback;
        }
        String token = callback == null ? null : callback.acquireToken(upn, aadId, MAM_SERVICE_RESOURCE);
        Result result = token == null ? Result.AUTHORIZATION_NEEDED : Result.ENROLLMENT_SUCCEEDED;
        synchronized (this) {
            accounts.put(upn, result);
        }
        registry.notify(new MAMEnrollmentNotification(upn, result));
    }

    public void unregisterAccountForMAM(String upn) {
        Result result;
        synchronized (this) {
            result = accounts.remove(upn) == null ? Result.UNENROLLMENT_FAILED : Result.UNENROLLMENT_SUCCEEDED;
        }
        registry.notify(new MAMEnrollmentNotification(upn, result));
    }

    /** The account's last enrollment result, or null when it was never registered. */
    public synchronized Result getRegisteredAccountStatus(String upn) {
        return accounts.get(upn);
    }
}
