package sdk.pendo.io.callbacks

import sdk.pendo.io.network.interfaces.GetAuthToken

/**
 * Interface that provides call back for access token API method
 */
internal interface AccessTokenListener {
    /**
     * Called with the access token response, which may be null.
     */
    fun onGetAccessTokenResponseReceived(response: GetAuthToken.GetAuthTokenResponse?)
}
