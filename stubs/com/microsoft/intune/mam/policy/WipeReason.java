// Stand-in for Intune MAM's WipeReason (not served): why MAM asks the app to wipe a user's data.
package com.microsoft.intune.mam.policy;

public enum WipeReason {
    ADMIN_WIPE,
    UNENROLLMENT,
    POLICY_REMOVED
}
