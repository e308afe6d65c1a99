// Stand-in for Intune MAM's OfflineStartupBlockedActivity (not served): the startup-blocked notice that offline MAM shows; t0 is its logger.
package com.microsoft.intune.mam.client.app.offline;

import android.app.Activity;

import com.microsoft.intune.mam.log.MAMLogger;

public class OfflineStartupBlockedActivity extends Activity {
    public static final MAMLogger t0 = new MAMLogger("OfflineStartupBlockedActivity");
}
