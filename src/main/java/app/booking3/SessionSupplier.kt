/*
 * Supplies either a session renewal stream or a booking list request, depending on which
 * constructor built it. On the renewal path, get first reads the shared
 * BookingsInteractor.requestBuilder slot. If the slot is empty, it builds a login chain through
 * SessionManager, makes it shareable, and publishes it with compareAndSet so that concurrent
 * callers receive one Observable. On the booking path, get computes an end date from the stored
 * start and calls listBookings.
 */
package app.booking3

import android.content.Context
import app.booking2.ServiceModule as RemoteProvider
import app.booking3.SessionRenewFunction2 as SessionFunction
import app.session.SessionRenewFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.model.Preferences
import app.prefs.AppPreferences
import app.session.SessionManager
import app.tasks.DbCallback
import app.ui.listeners.SwitchFunction
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import state.AndroidRemote
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * func 0 returns the session refresh shared through BookingsInteractor.requestBuilder. func 1 lists
 * bookings for 35 days from the given date.
 */
class SessionSupplier : Supplier<Any> {
    private val func: Int
    private val builder: Any
    private val preferences: Preferences
    private val secondPref: Any?

    constructor(
            listener: BookingsInteractor,
            preference: Preferences,
            pref: Context) {
        this.func = 0
        this.builder = listener
        this.secondPref = pref
        this.preferences = preference
    }

    /**
     * Booking-list constructor; the start date is kept in builder and the remote in secondPref.
     */
    constructor(
            success: Date,
            defaultPrefs: AndroidRemote,
            preference: Preferences) {
        this.func = 1
        this.builder = success
        this.secondPref = defaultPrefs
        this.preferences = preference
    }

    override fun get(): Any? {
        when (this.func) {
            0x0 -> {
                val svc = this.builder as BookingsInteractor
                val context = this.secondPref as Context
                // a single shared session refresh is handed to every concurrent caller
                var instance = BookingsInteractor.requestBuilder.get()
                if (instance == null) {
                    val sessionManager = SessionManager(svc.injectorProvider as RemoteProvider)
                    val xyz = "com.ixrania.condeco.domain".substringBeforeLast(".domain", "00000")
                    val preferences = this.preferences as AppPreferences
                    // With password-less auth but no stored SSO token, this fails at once with
                    // SessionExpiredException and tries no login.
                    val i5: Observable<*> = if (preferences.isPasswordLessAuth()) {
                        preferences.ssoToken?.let {
                            // On completion it emits whether the stored token's accessToken is
                            // non-blank. Errors go to SessionFunction mode 0.
                            sessionManager.loginWithSso(it, java.util.Locale.getDefault().toLanguageTag(), true, false)
                                    .toSingleDefault(!it.accessToken.isBlank())
                                    .toObservable()
                                    .onErrorResumeNext(SessionFunction(sessionManager, 0))
                        } ?: Observable.error<Any>(SessionExpiredException("There is no previous sso or forms session", 0))
                    } else if (preferences.ssoToken != null) {
                        if (preferences.ssoToken != null) {
                            // Takes one value of the current session, then runs it through
                            // SessionFunction mode 3 and SwitchFunction mode 8 with the context.
                            // Any error is handed to SessionFunction mode 1.
                            val cached = sessionManager.sessionObservable.singleOrError()
                            val f_ = cached.flatMap(SessionFunction<Single<Any>>(sessionManager, 3))
                            f_.flatMap(SwitchFunction(8, sessionManager, context) as Function<Any, Single<Any>>)
                                    .toObservable()
                                    .onErrorResumeNext(SessionFunction(sessionManager, 1))
                        } else {
                            Observable.error<Any>(SessionExpiredException("There is no previous sso or forms session", 0))
                        }
                    } else {
                        preferences.formsCredentials?.let {
                            // Logs in with the stored user name and password. The result is mapped
                            // by LoginResultMapper, and errors go to SessionRenewFunction mode 7.
                            val obs = sessionManager.loginWithCredentials(context, it.userNameValue, it.password, xyz)
                            obs.map(LoginResultMapper.INSTANCE)
                                    .toObservable()
                                    .onErrorResumeNext(SessionRenewFunction(preferences, 7) as Function<Throwable, Observable<Boolean>>)
                        } ?: Observable.error<Any>(SessionExpiredException("There is no previous sso or forms session", 0))
                    }
                    // share makes every subscriber join one upstream login. DbCallback runs when
                    // that login completes or fails.
                    instance = i5.doOnTerminate(DbCallback(7)).share()
                    // Only one compareAndSet from null can win. If two threads build at once, the
                    // losing thread sees the slot filled, leaves the loop, and returns the
                    // winner's Observable; its own chain is never subscribed.
                    do {
                        if (BookingsInteractor.requestBuilder.compareAndSet(null, instance)) {
                            return instance
                        }
                    } while (BookingsInteractor.requestBuilder.get() == null)
                    instance = BookingsInteractor.requestBuilder.get()
                }
                return instance
            }
            else -> {
                val lowerBound = (this.builder as Date).time
                // Adds plain milliseconds, so the end is exactly 35×24 hours after the start even
                // across a daylight-saving change.
                val timeO = lowerBound + TimeUnit.DAYS.toMillis(35)
                val upperBound = Date(timeO)
                val android = this.secondPref as AndroidRemote
                val preferences = this.preferences as AppPreferences
                val value = preferences.ssoToken
                val ssoToken = value?.accessToken
                val sessionGuid = preferences.sessionGuid
                val preferenceValue = preferences.apiVersion
                val apiVersion2 = com.bumptech.glide.c_2.b(preferenceValue)
                val date = apiVersion2.listBookingsOption
                val preferenceValue2 = preferences.isPasswordLessAuth()
                val credentials = preferences.formsCredentials
                // The access token, session guid, listBookingsOption, password-less flag and forms
                // credentials are forwarded to the remote data source, and the last argument is
                // always false.
                return (android as CondecoRemoteDataSource).listBookings(ssoToken, sessionGuid, this.builder as Date, upperBound, date,
                        preferenceValue2, credentials, false)
            }
        }
    }
}
