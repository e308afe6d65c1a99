/*
 * Bundles shared dispatch state: a SparseArray of entries keyed by int, the given log tag, and a
 * Handler that posts to the main looper's thread.
 */
package app.yubikey.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import messaging.MessagingLogTag;

public final class DispatchState {

    public final SparseArray entries = new SparseArray();

    public final MessagingLogTag logTag;

    public final Handler mainHandler;

    public DispatchState(final MessagingLogTag logTag) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.logTag = logTag;
    }
}
