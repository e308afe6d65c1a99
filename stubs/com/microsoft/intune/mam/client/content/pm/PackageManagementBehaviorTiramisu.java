// Stand-in for Intune MAM's PackageManagementBehaviorTiramisu (not served): package queries of API 33+; with no MAM policy they go straight to the PackageManager.
package com.microsoft.intune.mam.client.content.pm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageManagementBehaviorTiramisu {
    public List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, PackageManager.ResolveInfoFlags flags) {
        return packageManager.queryIntentActivities(intent, flags);
    }
}
