// Stand-in for MSAL's PublicClientApplication (MSAL is not booted in this build): makes the single-account client; its interactive sign-in has no Microsoft identity platform to reach, so it reports a client error to the app's callback.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;

public final class PublicClientApplication implements ISingleAccountPublicClientApplication {

    private PublicClientApplication() {}

    /** The client for the configuration in that raw resource. */
    public static ISingleAccountPublicClientApplication createSingleAccountPublicClientApplication(Context context, int configFileResourceId)
            throws InterruptedException, MsalException {
        return new PublicClientApplication();
    }

    @Override
    public void signIn(Activity activity, String[] scopes, AuthenticationCallback callback) {
        activity.runOnUiThread(() -> callback.onError(new MsalClientException(
                "identity_platform_unavailable", "No Microsoft identity platform is reachable from this build")));
    }
}
