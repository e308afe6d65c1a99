// Stand-in for Intune MAM's shrunk lazy component holder (not served): C_2.a.a() is the notification behaviour.
package com.microsoft.intune.mam.client.app;

public final class C_2 {
    public static final C_2 a = new C_2(NotificationManagementBehavior.class);

    private final Class<?> type;

    private C_2(Class<?> type) {
        this.type = type;
    }

    public Object a() {
        return MAMComponents.get(type);
    }
}
