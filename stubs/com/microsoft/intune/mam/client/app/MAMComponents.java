// Stand-in for Intune MAM's MAMComponents (not served): hands out the single instance of each MAM service the app asks for.
package com.microsoft.intune.mam.client.app;

import com.microsoft.intune.mam.client.content.pm.PackageManagementBehaviorTiramisu;
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

import java.util.HashMap;
import java.util.Map;

public final class MAMComponents {
    private static final Map<Class<?>, Object> COMPONENTS = new HashMap<>();

    static {
        MAMNotificationReceiverRegistry registry = new MAMNotificationReceiverRegistry();
        COMPONENTS.put(MAMNotificationReceiverRegistry.class, registry);
        COMPONENTS.put(MAMEnrollmentManager.class, new MAMEnrollmentManager(registry));
        COMPONENTS.put(NotificationManagementBehavior.class, new NotificationManagementBehavior());
        COMPONENTS.put(PackageManagementBehaviorTiramisu.class, new PackageManagementBehaviorTiramisu());
    }

    private MAMComponents() {}

    /** The component of that type, or null when MAM has none. */
    public static <T> T get(Class<T> type) {
        synchronized (COMPONENTS) {
            return type.cast(COMPONENTS.get(type));
        }
    }
}
