package app.session

import analytics.sendLoginEvent
import app.prefs.AppPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * A failed session restore from stored credentials; [kind] 6 is the SSO token, 7 the forms
 * session. The failure is logged for the stored user and passed on unchanged.
 */
class SsoErrorFunction(val preferences: AppPreferences, val kind: Int) : Function<Throwable, ObservableSource<Boolean>> {
    override fun apply(error: Throwable): ObservableSource<Boolean> {
        sendLoginEvent(
            message = "Session restore failed $error",
            method = "restoreSession",
            authType = if (kind == 6) "SSO" else "Forms",
            userEmail = preferences.userEmail,
        )
        return Observable.error(error)
    }
}
