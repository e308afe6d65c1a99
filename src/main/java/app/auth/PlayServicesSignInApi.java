/*
 * Works out once which of three sign-in availability results applies and keeps it in a static
 * field that every instance shares, so later calls return the stored value without checking again.
 * The value 1 means unresolved, and nothing shown sets it back to 1. The constructor only passes
 * its arguments to the superclass, which supplies the context field read during the check.
 */
package app.auth;

import app.playservices.ApiAvailability;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.session.j_2;

import com.google.android.gms.common.api.e_2;

import app.compat.PackageHelper;

public final class PlayServicesSignInApi extends e_2 {
    // 1 = not resolved yet; otherwise the cached result (2, 3 or 4)
    public static int cachedAvailability = 1;

    public final synchronized int resolveAvailability() {
        // The check runs only while the shared value is still 1; after that, each call returns 2,
        // 3 or 4 straight away.
        if (cachedAvailability == 1) {
            Context context = this.a;
            ApiAvailability apiAvailability = ApiAvailability.instance;
            // The number passed is the minimum Play Services version checked against; a status of
            // 0 counts as available.
            int status = apiAvailability.checkAvailability(12451000, context);
            // Status 0 gives 4. Otherwise the result is 2 when the error status has a resolution
            // or the fallback module reports version 0, and 3 when neither holds.
            if (status == 0) {
                cachedAvailability = 4;
            } else if (apiAvailability.getErrorResolution(context, status, null) != null || PackageHelper.getModuleVersion(context, "com.google.android.gms.auth.api.fallback") == 0) {
                cachedAvailability = 2;
            } else {
                cachedAvailability = 3;
            }
        }
        return cachedAvailability;
    }

    public PlayServicesSignInApi(Context context, Activity activity, j_2 api, com.google.android.gms.common.api.b_2 options, com.google.android.gms.common.api.d_2 settings) {
        super(context, activity, api, options, settings);
    }
}
