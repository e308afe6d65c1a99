// Stand-in for MSAL's ISingleAccountPublicClientApplication (MSAL is not booted in this build): the client that signs one Microsoft account in.
package com.microsoft.identity.client;

import android.app.Activity;

public interface ISingleAccountPublicClientApplication {
    void signIn(Activity activity, String[] scopes, AuthenticationCallback callback);
}
