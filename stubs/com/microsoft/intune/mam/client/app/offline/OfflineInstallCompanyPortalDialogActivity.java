// Stand-in for Intune MAM's OfflineInstallCompanyPortalDialogActivity (not served): the Company Portal install prompt that offline MAM shows; t0 is its logger.
package com.microsoft.intune.mam.client.app.offline;

import android.app.Activity;

import com.microsoft.intune.mam.log.MAMLogger;

public class OfflineInstallCompanyPortalDialogActivity extends Activity {
    public static final MAMLogger t0 = new MAMLogger("OfflineInstallCompanyPortalDialogActivity");
}
