// Stand-in for Intune MAM's shrunk component lookup (not served): d(type) is MAMComponents.get(type).
package com.microsoft.intune.mam.client.app;

public final class w_2 {
    private w_2() {}

    public static <T> T d(Class<T> type) {
        return MAMComponents.get(type);
    }
}
