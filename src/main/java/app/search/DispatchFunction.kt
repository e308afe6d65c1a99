package app.search

import app.booking2.ServiceModule
import app.prefs.AppPreferences
import app.session.SessionManager
import app.session.SessionRenewFunction
import com.ixrania.condeco.domain.Model.SSOChallenge
import com.ixrania.condeco.domain.Model.SSOToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Merged session step; [kind] picks the branch. Kind 12 exchanges the SSO [code] of a redirect to
 * [redirectUri] at the identity provider of the stored challenge, keeps the tokens and hands
 * them on. A challenge serves one redirect only.
 */
class DispatchFunction(val kind: Int, val manager: SessionManager, val redirectUri: String?, val code: String?) :
    Function<Any, Single<SSOToken>> {

    override fun apply(session: Any): Single<SSOToken> {
        val prefs = session as AppPreferences
        val challenge = prefs.preferences.getSerializable("sso_challenge") as SSOChallenge?
            ?: throw IllegalStateException("SSO authentication is not expected")
        prefs.setSerializable("sso_challenge", null)
        prefs.applyChanges()
        return (manager.injector as ServiceModule).provideSsoApi(challenge.authorityUrl)
            .swapTokens(challenge.clientId, "authorization_code", code!!, redirectUri ?: "")
            .map { tokens -> SessionRenewFunction(prefs, 1).apply(tokens) as SSOToken }
    }
}
