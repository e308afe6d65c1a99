// Stand-in for Intune MAM's MAMLogger (not served): writes MAM's messages to the Android log.
package com.microsoft.intune.mam.log;

import android.util.Log;

public final class MAMLogger {
    private final String tag;

    public MAMLogger(String tag) {
        this.tag = tag;
    }

    public void e(String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : String.format(message, args));
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
