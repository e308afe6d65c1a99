/*
 * Maps either an SSO token or a session GUID to a Single of Boolean, depending on the mode that
 * the chosen constructor sets. Token mode logs in through the owner's service and, once that
 * completes, emits whether the access token is non-blank. GUID mode with renewSession only sends a
 * login event and emits at once; otherwise it first logs in with the GUID, the device time zone
 * and the locale tag.
 */
package app.session

import analytics.sendLoginEvent
import java.util.Locale
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.TimeZone

/**
 * The public constructors differ only in argument order: owner first picks mode 0, renewSession
 * first picks mode 1.
 */
class SessionRenewer private constructor(private val mode: Int, private val owner: BookingRepository, private val renewSession: Boolean, private val retry: Boolean) : Function<Any, Single<Boolean>> {

    // Logs in with an SSO token
    constructor(owner: BookingRepository, renewSession: Boolean, retry: Boolean) : this(0, owner, renewSession, retry)

    // Logs in with a session GUID
    constructor(renewSession: Boolean, owner: BookingRepository, retry: Boolean) : this(1, owner, renewSession, retry)

    override fun apply(t: Any): Single<Boolean> {
        when (mode) {
            0 -> {
                val token = t as Model.SSOToken
                return owner.service.loginWithSso(token, Locale.getDefault().toLanguageTag(), renewSession, retry)
                        .toSingleDefault(token.accessToken.isNotBlank())
            }
            else -> {
                val session = t as String
                if (renewSession) {
                    sendLoginEvent(name = "Session Renewed after Session Expire", eventName = "SessionRenewEvent")
                    return Single.just(session.isNotBlank())
                } else {
                    val zone = TimeZone.getDefault()
                    return owner.service.loginWithSessionGuid("", session, zone, Locale.getDefault().toLanguageTag(), retry)
                            .toSingleDefault(session.isNotBlank())
                }
            }
        }
    }
}
