// Stand-in for MSAL's MsalClientException (MSAL is not booted in this build): a sign-in failure on the device's side.
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {
    public MsalClientException(String errorCode, String message) {
        super(errorCode, message);
    }
}
