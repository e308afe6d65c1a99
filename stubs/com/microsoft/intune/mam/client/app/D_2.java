// Stand-in for Intune MAM's shrunk MAMPendingIntent (not served): a(...) is PendingIntent.getBroadcast.
package com.microsoft.intune.mam.client.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class D_2 {
    private D_2() {}

    public static PendingIntent a(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
