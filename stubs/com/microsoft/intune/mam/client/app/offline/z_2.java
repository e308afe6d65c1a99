// Stand-in for an Intune MAM offline-mode helper (not served; shrunk name): j is the step posted with three strings, which offline MAM only logs.
package com.microsoft.intune.mam.client.app.offline;

import android.util.Log;

public final class z_2 {
    public static void j(z_2 owner, String first, String second, String third) {
        Log.i("MAMOffline", first + " " + second + " " + third);
    }
}
