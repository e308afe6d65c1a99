// Stand-in for Intune MAM's AbstractUserDataWiper (not served): wipes a user's managed data when MAM asks; a(wiper, reason) runs one wipe, and waitForWipesToComplete blocks while one runs.
package com.microsoft.intune.mam.client.app.data;

import com.microsoft.intune.mam.policy.WipeReason;

public abstract class AbstractUserDataWiper {
    private static final Object LOCK = new Object();

    /** Removes the user's managed data; true when it was removed. */
    public abstract boolean wipeUserData(WipeReason reason);

    public static void a(AbstractUserDataWiper wiper, WipeReason reason) {
        synchronized (LOCK) {
            wiper.wipeUserData(reason);
        }
    }

    public static void waitForWipesToComplete() {
        synchronized (LOCK) {
            // Entering the lock waits out a running wipe.
        }
    }
}
