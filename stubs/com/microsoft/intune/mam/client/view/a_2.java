// Stand-in for Intune MAM's shrunk window behaviour (not served): a(window, flags) clears those window flags.
package com.microsoft.intune.mam.client.view;

import android.view.Window;

public final class a_2 {
    private a_2() {}

    public static void a(Window window, int flags) {
        window.clearFlags(flags);
    }
}
