// Stand-in for Intune MAM's MAMServiceAuthenticationCallback (not served): the app's source of access tokens for the MAM service.
package com.microsoft.intune.mam.policy;

public interface MAMServiceAuthenticationCallback {
    String acquireToken(String upn, String aadId, String resourceId);
}
