// Stand-in for Intune MAM's MAMApplication (not served): a MultiDexApplication whose onCreate hands on to onMAMCreate.
package com.microsoft.intune.mam.client.app;

import androidx.multidex.MultiDexApplication;

public abstract class MAMApplication extends MultiDexApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
        onMAMCreate();
    }

    public void onMAMCreate() {}
}
