// Stand-in for Intune MAM's shrunk offline-mode holder (not served): c is the context that offline MAM works with.
package com.microsoft.intune.mam.client.app.offline;

import android.content.Context;

public final class j_2 {
    public static Context c;

    private j_2() {}
}
