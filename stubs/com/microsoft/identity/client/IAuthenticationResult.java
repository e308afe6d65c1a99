// Stand-in for MSAL's IAuthenticationResult (MSAL is not booted in this build): the account and token of a successful sign-in.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
