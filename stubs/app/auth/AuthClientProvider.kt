// Stand-in for the app's holder of its MSAL client (MSAL is not booted in this build and no MSAL configuration ships with it): makes the single-account client of the MSAL stand-in.
package app.auth

import app.booking2.AppComponent
import app.booking2.ServiceModule
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication

object AuthClientProvider {
    /** The client; made on each call, as the MSAL stand-in needs no configuration to keep. */
    val client: ISingleAccountPublicClientApplication
        get() = PublicClientApplication.createSingleAccountPublicClientApplication(
            (AppComponent.getService() as ServiceModule).context, 0
        )
}
