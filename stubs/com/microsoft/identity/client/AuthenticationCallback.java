// Stand-in for MSAL's AuthenticationCallback (MSAL is not booted in this build): the app's receiver of a sign-in's outcome.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface AuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
