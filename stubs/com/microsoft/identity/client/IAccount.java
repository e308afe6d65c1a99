// Stand-in for MSAL's IAccount (MSAL is not booted in this build): a signed-in Microsoft account.
package com.microsoft.identity.client;

public interface IAccount {
    String getId();

    String getUsername();
}
