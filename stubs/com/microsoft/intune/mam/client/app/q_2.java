// Stand-in for Intune MAM's shrunk alert dialog builder (not served): a MAMAlertDialogBuilder.
package com.microsoft.intune.mam.client.app;

import android.content.Context;

public class q_2 extends MAMAlertDialogBuilder {
    public q_2(Context context) {
        super(context);
    }
}
