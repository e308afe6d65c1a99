package auth

import android.content.Context
import android.util.Log
import com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback

/**
 * The app's answer when the Intune MAM service asks for an access token. The app keeps no token
 * for the MAM service resource, so it answers none and the service reports the enrollment as
 * needing authorization.
 */
class AuthenticationCallback(private val context: Context) : MAMServiceAuthenticationCallback {
    override fun acquireToken(upn: String, aadId: String, resourceId: String): String? {
        Log.i("AuthenticationCallback", "No MAM token for $resourceId in ${context.packageName}")
        return null
    }
}
