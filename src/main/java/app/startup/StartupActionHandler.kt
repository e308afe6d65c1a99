/*
 * Drives the steps of the startup and login flow through one handler class whose integer kind
 * selects what each call does. It acts as an RxJava Consumer through accept and as a Function
 * through apply. accept takes results and errors: kinds 1, 8 and 17 go to onPrefsChanged, kinds
 * 11, 13 and 15 handle a QR scan, an SSO URI and server system info, and every other kind goes to
 * onError. apply builds Completables and observables for session creation, cache purges, server
 * checks, token requests, a preferences reset and a full local wipe. All state lives in the
 * presenter: request holders that are set to null when a call ends, and viewStateStack, whose top
 * is what gets rendered.
 */
package app.startup

import analytics.Logger
import app.booking.CountryPresenceChecker
import app.booking.FloorClearer
import app.booking.LocalBookingRepository
import app.booking.LocationPurger
import app.booking.PreSelectableAttributesLoader
import app.booking.RegionsCleanup
import app.booking.RoomClearer
import app.booking.SearchableAttributesQuery
import app.booking.TeamBookingMapCleanup
import app.booking.NorteVexRecordsCleanup
import app.booking.TeamMapCleanup
import app.booking.TeamRepository
import app.booking.WsTypeCleanupFunction
import app.databinding.CacheCleaner
import app.dialogs.LoginErrorDialogs
import app.model.LoginWithMagicLink
import app.model.Preferences
import app.model.SsoAuthInfo
import app.model.SystemInfo
import app.support.CookieJarHolder
import app.prefs.AppPreferences
import app.session.SyncActionMapper
import app.ui.listeners.SwitchFunction
import app.support.CommonUtils
import utils.FragmentUtils
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.BookingDisabledException
import com.ixrania.condeco.domain.LoginInvalidException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.UniqueDeviceIdException
import com.ixrania.condeco.remote.okhttp3.TokenRequestMapper
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.ixrania.deskbooking.application.startup.LoginFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import java.net.SocketTimeoutException
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

/**
 * The same kind number means different things in accept, apply, onPrefsChanged, onError and
 * createSessionCompletable, so read a kind against the method it reaches. An instance keeps
 * nothing of its own besides presenter and kind. Handlers also create other handlers: kind 15 in
 * accept builds kinds 13 and 14, and kind 2 in apply chains into kind 1.
 */
class StartupActionHandler(
    val presenter: AndroidStartupPresenter,
    val kind: Int
) : Consumer<Any>, Function<Any, Any> {

    /**
     * Reached from accept for kinds 1, 8 and 17 with the stored preferences. Kind 1 ends the magic
     * link request, then either starts enrollment or opens the main screen. Kind 8 ends the intune
     * request and starts a worker thread. Any other kind opens the main screen and then clears the
     * magic link holder.
     */
    fun onPrefsChanged(prefs: Preferences) {
        when (kind) {
            1 -> {
                // The holder is cleared before branching, so the request counts as finished
                // whichever path is taken.
                presenter.magicLinkRequest.set(null)
                // The flag is read from the underlying store. The cast means a Preferences that is
                // not an AppPreferences throws ClassCastException here.
                if ((prefs as AppPreferences).preferences.getBoolean("is_intune_enable")) {
                    presenter.view?.let {
                        // Enrollment runs on a plain new thread, not on an Rx scheduler. With no
                        // view attached nothing happens at all, and the main screen is not opened
                        // either.
                        Thread(IntuneEnrollmentTask(it as DeskStartupActivity, 1)).start()
                    }
                } else (presenter.view as DeskStartupActivity?)?.openMainScreen()
            }
            8 -> {
                presenter.intuneRequest.set(null)
                presenter.view?.let { v ->
                    val appPreferences = prefs as AppPreferences
                    // Both values come from the stored preferences and go to the worker together
                    // with the activity. They are read only while a view is attached.
                    val upn = appPreferences.preferences.getString("mam_upn")
                    val aadId = appPreferences.preferences.getString("mam_aaid")
                    // Starting a separate thread lets this callback return at once while the work
                    // proceeds.
                    Thread(androidx.emoji2.text.m_2(9, aadId, upn, v as DeskStartupActivity)).start()
                }
            }
            else -> {
                (presenter.view as DeskStartupActivity?)?.openMainScreen()
                // Unlike kind 1, this branch clears the holder only after the main screen has been
                // asked to open.
                presenter.magicLinkRequest.set(null)
            }
        }
    }

    /**
     * Casts the value to the type its kind expects: Preferences for 1, 8 and 17, a Pair for 11, a
     * Uri for 13 and a SystemInfo for 15. Every other kind, including unknown numbers, treats the
     * value as a Throwable and hands it to onError. A value of the wrong type throws
     * ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                onError(value as Throwable)
            }
            1 -> {
                onPrefsChanged(value as Preferences)
            }
            2 -> {
                onError(value as Throwable)
            }
            3 -> {
                onError(value as Throwable)
            }
            4 -> {
                onError(value as Throwable)
            }
            5 -> {
                onError(value as Throwable)
            }
            6 -> {
                onError(value as Throwable)
            }
            7 -> {
                onError(value as Throwable)
            }
            8 -> {
                onPrefsChanged(value as Preferences)
            }
            9 -> {
                onError(value as Throwable)
            }
            10 -> {
                onError(value as Throwable)
            }
            11 -> {
                // The pair holds the scanned text and a flag saying whether it is an auth code.
                // The generic cast is unchecked, so a mismatched pair fails only when one of its
                // components is used.
                val resultUrlAutoLogin = value as Pair<String, Boolean>
                val (url, isAuth) = resultUrlAutoLogin
                // The scan request is over whatever the outcome, so its holder is cleared before
                // the result is examined.
                presenter.qrScanRequest.set(null)
                // Empty text takes the invalid-code branch below. Any non-empty text counts as a
                // scan result.
                if (url.isNotEmpty()) {
                    val stack = presenter.viewStateStack
                    val qrScannerViewState =
                        if (!stack.empty() && stack.peek() is QRScannerViewState) stack.peek() as QRScannerViewState else null
                    if (qrScannerViewState != null) {
                        if (isAuth) {
                            // the scanned text is "<domain>,<guid>"
                            val domain = url.split(",").firstOrNull() ?: url
                            // Given the text "host.example,ab12", domain is "host.example", and
                            // removing the prefix "host.example," leaves "ab12" as guid.
                            val guid = url.removePrefix("$domain,")
                            presenter.viewStateStack.push(QRCodeScannedCompleteViewState(domain, guid))
                        } else {
                            // A scan that is not an auth code keeps the whole text as the first
                            // value and passes an empty second value.
                            presenter.viewStateStack.push(QRCodeScannedCompleteViewState(url, ""))
                        }
                        // The state just pushed is the top, so it is what gets rendered.
                        presenter.renderViewState(presenter.viewStateStack.peek())
                    }
                } else {
                    // wrong QR code
                    val stack = presenter.viewStateStack
                    // Searches from the top of the stack for the most recent scanner state, which
                    // may sit below other states.
                    val index = stack.indexOfLast { it is QRScannerViewState }
                    if (index >= 0) {
                        val viewState = stack[index] as QRScannerViewState
                        // The scanner state is replaced in place rather than pushed, so the stack
                        // depth stays the same. isSuccess is carried over from the old state and
                        // isFirstTime becomes false.
                        presenter.viewStateStack[index] = QRScannerViewState(
                            message = presenter.context.getString(R.string.qr_code_invalid_error),
                            isSuccess = viewState.isSuccess,
                            isFirstTime = false
                        )
                        // Renders the top of the stack. That is the replaced scanner state only if
                        // it was the top entry.
                        presenter.renderViewState(presenter.viewStateStack.peek())
                    }
                }
            }
            12 -> {
                onError(value as Throwable)
            }
            13 -> {
                // The value is the SSO address built by the kind 15 chain. The SSO request is
                // finished once it arrives.
                val url = value as Uri
                presenter.ssoRequest.set(null)
                presenter.view?.run {
                    val activity = this as DeskStartupActivity
                    val disposableScope = activity.disposableScope
                    // If a subscription is already running in the activity's scope, no second
                    // timer is started for a repeated result.
                    if (!disposableScope.isRunning) {
                        // intervalRange(1, 3, 0, 1, SECONDS) emits 1, 2 and 3 at zero, one and two
                        // seconds. Each value reaches CustomTabsBindConsumer variant 0 on the main
                        // thread, and an error reaches variant 1; both get the activity and the
                        // uri.
                        val subscription = Observable.intervalRange(1L, 3L, 0L, 1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CustomTabsBindConsumer(activity, url, 0), CustomTabsBindConsumer(activity, url, 1))
                        // The subscription is kept in the scope so that isRunning reports it on
                        // the next check.
                        disposableScope.set(subscription)
                    }
                }
            }
            14 -> {
                onError(value as Throwable)
            }
            15 -> {
                // Server system info arrives here. Its appVersion decides between the
                // unsupported-version path and the login paths.
                val resultGetSessionPair = value as SystemInfo
                // The request that fetched the system info has finished, so its holder is cleared
                // before branching.
                presenter.ssoRequest.set(null)
                // Unsupported version: the alert is shown once, the progress state is dropped and
                // the screen is re-rendered. No login path is started.
                if (!com.bumptech.glide.c_2.b(resultGetSessionPair.appVersion).isSupported) {
                    presenter.view?.run {
                        val tag = "unsupported_version_dialog"
                        val activity = this as DeskStartupActivity
                        // The tag lookup keeps a second alert from stacking up when this result
                        // arrives again.
                        if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                            val fragmentManager = activity.supportFragmentManager
                            FragmentUtils.showAlertDialog(
                                fragmentManager,
                                activity.getString(R.string.desk_book_unsupported_version_dialog_title),
                                activity.getString(R.string.unsupported_version_dialog_message),
                                "",
                                activity.getString(android.R.string.ok),
                                tag,
                                null
                            )
                        }
                    }
                    // Only a progress state on top is removed. The state underneath is then
                    // rendered if the stack still holds one.
                    if (!presenter.viewStateStack.empty() && presenter.viewStateStack.peek() is ProgressViewState) {
                        presenter.viewStateStack.pop()
                    }
                    if (!presenter.viewStateStack.empty()) {
                        presenter.renderViewState(presenter.viewStateStack.peek())
                    }
                } else {
                    // remove Progress state
                    if (!presenter.viewStateStack.empty() && presenter.viewStateStack.peek() is ProgressViewState) {
                        presenter.viewStateStack.pop()
                    }
                    presenter.view?.run {
                        val isPasswordLessAuthOn = resultGetSessionPair.passwordLessAuth
                        // With passwordless auth, MagicLinkViewState is pushed only when the stack
                        // already holds a state. On an empty stack nothing is pushed or rendered.
                        if (isPasswordLessAuthOn) {
                            if (!presenter.viewStateStack.empty()) {
                                presenter.viewStateStack.push(MagicLinkViewState("", true))
                                presenter.renderViewState(presenter.viewStateStack.peek())
                            }
                        } else {
                            val authInfo = resultGetSessionPair.authInfo
                            // SSO login: the single session value is mapped by SwitchFunction
                            // variant 10 with the auth info and the redirect URI. It runs on the
                            // io scheduler and delivers on the main thread. singleOrError fails if
                            // the session observable emits no item or more than one.
                            if (authInfo is SsoAuthInfo) {
                                val ssoRequest = presenter.ssoRequest
                                val redirectUri = presenter.context.getString(R.string.sso_redirect_uri)
                                val single = presenter.interactor
                                    .sessionObservable()
                                    .singleOrError()
                                    .map(SwitchFunction(10, authInfo, redirectUri) as Function<Any, Any>)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                // ConsumerSingleObserver sends success to kind 13 and errors to
                                // kind 14. Both of those clear ssoRequest when they run. The
                                // observer is stored in ssoRequest after subscribing, so the
                                // presenter holds the call while it runs.
                                val observer = ConsumerSingleObserver<Any>(
                                    StartupActionHandler(presenter, 13),
                                    StartupActionHandler(presenter, 14)
                                )
                                single.subscribe(observer)
                                ssoRequest.set(observer)
                            } else {
                                // Any other auth type renders the current top state and shows
                                // LoginFragment with an empty username. The fragment tag check
                                // prevents a second copy.
                                if (!presenter.viewStateStack.empty()) {
                                    presenter.renderViewState(presenter.viewStateStack.peek())
                                }
                                val activity = this as DeskStartupActivity
                                if (activity.supportFragmentManager.findFragmentByTag("LoginFragment") == null) {
                                    LoginFragment().apply {
                                        arguments = Bundle().apply { putString("username", "") }
                                    }.show(activity.supportFragmentManager, "LoginFragment")
                                }
                            }
                        }
                    }
                }
            }
            16 -> {
                onError(value as Throwable)
            }
            17 -> {
                onPrefsChanged(value as Preferences)
            }
            else -> onError(value as Throwable)
        }
    }

    /**
     * Builds the next step of a chain. Kinds 0 and 4 create a session and 1 purges caches and
     * refreshes the user. Kind 2 checks the server, 3 creates a session from a bare guid and 5
     * maps the remote observable. Kind 6 fails after clearing the session, 7 resets preferences,
     * and any other kind wipes local data.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                // Kind 0 and kind 4 both delegate. createSessionCompletable picks its branch by
                // the same kind.
                createSessionCompletable(value as LoginWithMagicLink)
            }
            1 -> {
                // Clears the cached booking data, then refreshes the current user when the network is available
                value as SystemInfo
                val locationRepository = presenter.locationRepository
                // Each cleanup step observes a repository database, maps it with a cleanup
                // function and ignores the elements. So a step completes when its observable
                // completes, and subscribeOn runs it on that repository's own scheduler.
                val completable = locationRepository.database.observe().map(LocationPurger).ignoreElements()
                    .subscribeOn(locationRepository.scheduler)
                // andThen starts each step only after the previous one completes. An error in any
                // step ends the chain, skipping the later clears and the user refresh.
                val b0 = completable.andThen(presenter.roomBookingRepository.clear())
                val roomRepository = presenter.roomRepository
                val b1 = b0.andThen(
                    roomRepository.database.observe().map(RoomClearer).ignoreElements()
                        .subscribeOn(roomRepository.scheduler)
                )
                val floorRepository = presenter.floorRepository
                val b2 = b1.andThen(
                    floorRepository.database.observe().map(FloorClearer).ignoreElements()
                        .subscribeOn(floorRepository.scheduler)
                )
                val countryRepository = presenter.countryRepository
                val b3 = b2.andThen(
                    countryRepository.database.observe().map(CountryPresenceChecker).ignoreElements()
                        .subscribeOn(countryRepository.scheduler)
                )
                val regionRepository = presenter.regionRepository
                val b4 = b3.andThen(
                    regionRepository.database.observe().map(RegionsCleanup).ignoreElements()
                        .subscribeOn(regionRepository.scheduler)
                )
                val wsTypeRepository = presenter.wsTypeRepository
                val b5 = b4.andThen(
                    wsTypeRepository.database.observe().map(WsTypeCleanupFunction).ignoreElements()
                        .subscribeOn(wsTypeRepository.scheduler)
                ).andThen((presenter.bookingRepository as LocalBookingRepository).clear())
                val userRepository = presenter.userRepository
                val b6: Completable
                // The network check runs when apply is called, not on subscription. If the device
                // is offline at that moment, NoNetworkException is emitted only after all the
                // clearing steps before it complete.
                if (!com.bumptech.glide.c_2.l(userRepository.context)) {
                    b6 = Completable.error(NoNetworkException())
                } else {
                    // Takes the configuration as a single, which fails on zero or several items,
                    // and turns it into a Completable through SyncActionMapper variant 9.
                    b6 = userRepository.observeConfiguration()
                        .singleOrError()
                        .flatMapCompletable(SyncActionMapper(userRepository, 9) as Function<Any, Completable>)
                }
                // The result runs every clearing step in order and then the refresh or the offline
                // error.
                b5.andThen(b6)
            }
            2 -> {
                val returnToUrl = value as Triple<String, Boolean, Boolean>
                // The value is a triple of a URL and two flags. The server check runs unless both
                // flags are true; with both true the result completes at once.
                if (!returnToUrl.second || !returnToUrl.third) {
                    val returnToHostName = returnToUrl.first.replace("^.*://".toRegex(), "")
                    // The return_to string is prefixed to the stripped host and sent with the
                    // server info request.
                    val returnTo = presenter.context.getString(R.string.return_to) + returnToHostName
                    // Server info passes through ServerCheckFunction variant 0 and then through a
                    // kind 1 handler. So a successful check leads into the cache purge and user
                    // refresh built by kind 1.
                    presenter.interactor.fetchServerInfo(presenter.context, returnTo)
                        .flatMap(ServerCheckFunction(presenter, returnToHostName, 0))
                        .flatMapCompletable(StartupActionHandler(presenter, 1) as Function<Any, Completable>)
                } else {
                    Completable.complete()
                }
            }
            3 -> {
                // Creates a session with an empty access token and only the guid. The default time
                // zone is read when apply runs.
                val sessionGuid = value as String
                val tz = TimeZone.getDefault()
                presenter.interactor.createSession("",
                    sessionGuid, tz, CommonUtils.getDeviceId(presenter.context), false)
            }
            4 -> {
                createSessionCompletable(value as LoginWithMagicLink)
            }
            5 -> {
                value as String
                // Each remote value is mapped by TokenRequestMapper variant 8 with the given
                // string. A failure is handled by onError kind 5, which clears tokenRequest.
                presenter.remoteObservable.map(TokenRequestMapper(value, 8))
            }
            6 -> {
                val error = value as Throwable
                // clearSession is called when apply runs. The original error is then re-emitted as
                // a failing Completable, so the caller's chain still fails with the same cause.
                presenter.interactor.clearSession()
                Completable.error(error)
            }
            7 -> {
                // Resets the stored preferences but keeps the server url
                val prefs = value as Preferences
                // Stored cookies are dropped before the preferences are touched.
                CookieJarHolder.getCookieJar(presenter.context).clear()
                val appPreferences = prefs as AppPreferences
                // The server URL is read before the store is cleared, because the clear removes
                // it. It is written back further down.
                val serverUrl = appPreferences.serverUrl
                appPreferences.store().editor().clear()
                // The pending editor is taken and its slot reset to null in one atomic step, so
                // the editor is applied at most once here.
                val pendingEditor = appPreferences.store().pendingEditor.getAndSet(null) as SharedPreferences.Editor?
                pendingEditor?.apply()
                // Only the server URL is restored. The user name, token, session guid, form
                // credentials, email and the two flags are set to empty, null or false.
                appPreferences.setString("server_url", serverUrl)
                appPreferences.setUserName("")
                appPreferences.setUserToken(null)
                appPreferences.setSessionGuid("")
                appPreferences.setSerializable("forms_credentials_desk", null)
                appPreferences.putBoolean("is_geofence_registered", false)
                appPreferences.putBoolean("is_register_for_intune", false)
                appPreferences.setString("user_email", "")
                // The individual writes above are persisted together by applyChanges.
                appPreferences.applyChanges()
                // The same AppPreferences object is the mapped value, so the next step in the
                // chain receives the reset preferences.
                appPreferences
            }
            else -> {
                // Clears all locally stored data and the caches
                value as Preferences
                // Starts the wipe with team bookings and then the local booking store. Every step
                // below is joined by andThen, so the deletes run one at a time in the order
                // written.
                val completable = (presenter.teamRepository as TeamRepository).deleteBookings()
                    .andThen((presenter.bookingRepository as LocalBookingRepository).clear())
                val b0 = completable
                    .andThen((presenter.teamRepository as TeamRepository).deleteTeamRecords())
                    .andThen((presenter.teamRepository as TeamRepository).deleteTeamMembers())
                    .andThen((presenter.teamRepository as TeamRepository).clearUserNames())
                    .andThen((presenter.teamRepository as TeamRepository).deleteUserOffices())
                    .andThen((presenter.teamRepository as TeamRepository).deleteProfileSections())
                // The Realm-based steps each observe the team repository's Realm, map it with a
                // cleanup function and run on that repository's scheduler.
                val teamRepository = presenter.teamRepository as TeamRepository
                val b1 = b0.andThen(
                    teamRepository.realm.observeRealm().map(TeamMapCleanup).ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
                )
                val b2 = b1.andThen(
                    teamRepository.realm.observeRealm().map(TeamBookingMapCleanup).ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
                )
                val b3 = b2.andThen(
                    teamRepository.realm.observeRealm().map(NorteVexRecordsCleanup).ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
                )
                    .andThen((presenter.teamRepository as TeamRepository).deleteTeamBookings())
                    .andThen((presenter.teamRepository as TeamRepository).deleteSelfCertifications())
                // The two attribute steps run only after the team bookings and self certifications
                // are deleted.
                val b4 = b3.andThen(
                    teamRepository.realm.observeRealm().map(PreSelectableAttributesLoader).ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
                )
                val b5 = b4.andThen(
                    teamRepository.realm.observeRealm().map(SearchableAttributesQuery).ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
                )
                val context = presenter.context
                // CacheCleaner runs last, wrapped in fromAction, and only if every delete before
                // it completed. The first error ends the chain before the caches are touched.
                b5.andThen(Completable.fromAction(CacheCleaner(context)))
            }
        }
    }

    /**
     * Clears the holder of whichever call failed, and for kinds 3, 7, 10, 14 and 16 also updates
     * the screen. Any kind without its own branch, such as kinds above 17 coming from accept,
     * clears magicLinkRequest.
     */
    fun onError(error: Throwable) {
        when (kind) {
            0 -> {
                presenter.ssoRequest.set(null)
            }
            2 -> {
                error.toString()
                presenter.magicLinkRequest.set(null)
            }
            3 -> {
                presenter.ssoRequest.set(null)
                // Only a progress state on top is popped. The state beneath is rendered before any
                // dialog appears.
                if (!presenter.viewStateStack.empty() && presenter.viewStateStack.peek() is ProgressViewState) {
                    presenter.viewStateStack.pop()
                }
                if (!presenter.viewStateStack.empty()) {
                    presenter.renderViewState(presenter.viewStateStack.peek())
                }
                presenter.view?.run {
                    // Realm errors resubscribe to the session and show nothing else. Invalid
                    // login, suspension, timeout and handshake errors all share one try-again
                    // dialog with a forgot-password option. Device id errors get the mismatch
                    // dialog and booking-disabled errors a server selection message.
                    when (error) {
                        is RealmError -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmException -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmFileException -> (this as DeskStartupActivity).subscribeToSession()
                        is LoginInvalidException -> {
                            LoginErrorDialogs.showLoginError(this,
                                presenter.context.getString(R.string.default_error_message) + presenter.context.getString(R.string.try_again),
                                presenter.context.getString(R.string.forgot_password)
                            )
                        }
                        is UniqueDeviceIdException -> {
                            val message = presenter.context.getString(R.string.device_not_allowed)
                            val negativeButton = presenter.context.getString(R.string.no)
                            (this as DeskStartupActivity).showDeviceMismatchDialog(message, negativeButton)
                        }
                        is AccountSuspendedException -> {
                            LoginErrorDialogs.showLoginError(this,
                                presenter.context.getString(R.string.default_error_message) + presenter.context.getString(R.string.try_again),
                                presenter.context.getString(R.string.forgot_password)
                            )
                        }
                        is SocketTimeoutException -> {
                            LoginErrorDialogs.showLoginError(this,
                                presenter.context.getString(R.string.default_error_message)
                                        + presenter.context.getString(R.string.try_again),
                                presenter.context.getString(R.string.forgot_password)
                            )
                        }
                        is SSLHandshakeException -> {
                            LoginErrorDialogs.showLoginError(this,
                                presenter.context.getString(R.string.default_error_message)
                                        + presenter.context.getString(R.string.try_again),
                                presenter.context.getString(R.string.forgot_password)
                            )
                        }
                        is BookingDisabledException -> {
                            (this as DeskStartupActivity).showServerSelectionError(presenter.context.getString(R.string.booking_not_allowed))
                        }
                        is ProfileMismatchException -> (this as DeskStartupActivity).showErrorDialog(
                            presenter.context.getString(R.string.default_error_message),
                            presenter.context.getString(R.string.kiosk_login_failed),
                            "fragment_profile_mismatch"
                        )
                        else -> {
                            val defaultErrorMessage = presenter.context.getString(R.string.sign_in_default_error_message)
                            val message = presenter.getErrorMessage(
                                error,
                                defaultErrorMessage
                            )
                            // This is a reference comparison. The error is logged only when
                            // getErrorMessage returns the very string object passed in as the
                            // default; an equal but separate string is not logged.
                            if (message === defaultErrorMessage) {
                                Logger.e("AndroidStartupPresenter", "Failed to authorize the user.", error)
                            }
                            (this as DeskStartupActivity).showServerSelectionError(message)
                        }
                    }
                }
            }
            4 -> {
                // A failed session call only clears its holder; nothing is rendered.
                presenter.sessionRequest.set(null)
            }
            5 -> {
                presenter.tokenRequest.set(null)
                Logger.e("AndroidStartupPresenter", "Failed to get token", error)
                // A message state is pushed and rendered only when the stack is empty. An existing
                // screen stays as it is after a token failure.
                if (presenter.viewStateStack.empty()) {
                    presenter.viewStateStack.push(MessageViewState("", false))
                    presenter.renderViewState(presenter.viewStateStack.peek())
                }
            }
            6 -> {
                (presenter.view as DeskStartupActivity?)?.openMainScreen()
                presenter.clearRequest.set(null)
            }
            7 -> {
                presenter.ssoRequest.set(null)
                if (!presenter.viewStateStack.empty() && presenter.viewStateStack.peek() is ProgressViewState) {
                    presenter.viewStateStack.pop()
                }
                if (!presenter.viewStateStack.empty()) {
                    presenter.renderViewState(presenter.viewStateStack.peek())
                }
                presenter.view?.run {
                    // Unlike kind 3, Realm errors here resubscribe and then still go on to the
                    // message below.
                    when (error) {
                        is RealmError -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmException -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmFileException -> (this as DeskStartupActivity).subscribeToSession()
                    }
                    // Each known error maps to its own message. Any other error gets whatever
                    // getErrorMessage returns, with the default sign-in message as fallback.
                    val message = when (error) {
                        is LoginInvalidException -> presenter.context.getString(R.string.sign_in_invalid_error_message)
                        is AccountSuspendedException -> presenter.context.getString(R.string.sign_out_suspended_error_message)
                        is SocketTimeoutException -> presenter.context.getString(R.string.sign_out_socket_timeout_error_message)
                        is SSLHandshakeException -> presenter.context.getString(R.string.sign_out_ssl_handshake_error_message)
                        is BookingDisabledException -> presenter.context.getString(R.string.booking_not_allowed)
                        else -> {
                            val defaultErrorMessage = presenter.context.getString(R.string.sign_in_default_error_message)
                            val errorMessage = presenter.getErrorMessage(error, defaultErrorMessage)
                            if (errorMessage === defaultErrorMessage) {
                                Logger.e("AndroidStartupPresenter", "Failed to authorize the user.", error)
                            }
                            errorMessage
                        }
                    }
                    // A profile mismatch shows its own dialog instead of the computed message.
                    if (error is ProfileMismatchException) {
                        (presenter.view as DeskStartupActivity?)?.showErrorDialog(
                            presenter.context.getString(R.string.default_error_message),
                            presenter.context.getString(R.string.kiosk_login_failed),
                            "fragment_profile_mismatch"
                        )
                    } else (this as DeskStartupActivity).showServerSelectionError(message)
                }
            }
            9 -> {
                presenter.intuneRequest.set(null)
            }
            10 -> {
                // A failed QR login clears loginRequest and restores the scanner screen with a
                // failure message.
                presenter.loginRequest.set(null)
                if (!presenter.viewStateStack.empty() && presenter.viewStateStack.peek() is ProgressViewState) {
                    presenter.viewStateStack.pop()
                }
                // The progress state is popped before a completed-scan state, matching the order
                // they sit in the stack. With both present, both are removed.
                if (!presenter.viewStateStack.empty() && presenter.viewStateStack.peek() is QRCodeScannedCompleteViewState) {
                    presenter.viewStateStack.pop()
                }
                val stackNotEmpty = !presenter.viewStateStack.empty()
                if (stackNotEmpty) {
                    // The most recent scanner state is replaced with the failure message and
                    // isSuccess false. The top is rendered even when no scanner state is found.
                    val index = presenter.viewStateStack.indexOfLast { it is QRScannerViewState }
                    if (index >= 0) {
                        presenter.viewStateStack[index] = QRScannerViewState(
                            message = presenter.context.getString(R.string.qr_login_failed_error),
                            isSuccess = false,
                            isFirstTime = false
                        )
                    }
                    presenter.renderViewState(presenter.viewStateStack.peek())
                }
                presenter.view?.run {
                    when (error) {
                        is RealmError -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmException -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmFileException -> (this as DeskStartupActivity).subscribeToSession()
                    }
                    val message = when (error) {
                        is LoginInvalidException -> presenter.context.getString(R.string.sign_in_invalid_error_message)
                        is AccountSuspendedException -> presenter.context.getString(R.string.sign_out_suspended_error_message)
                        is SocketTimeoutException -> presenter.context.getString(R.string.sign_out_socket_timeout_error_message)
                        is SSLHandshakeException -> presenter.context.getString(R.string.sign_out_ssl_handshake_error_message)
                        is BookingDisabledException -> presenter.context.getString(R.string.booking_not_allowed)
                        else -> {
                            val defaultErrorMessage = presenter.context.getString(R.string.sign_in_default_error_message)
                            val errorMessage = presenter.getErrorMessage(error, defaultErrorMessage)
                            if (errorMessage === defaultErrorMessage) {
                                Logger.e("AndroidStartupPresenter", "Failed to authorize the user.", error)
                            }
                            errorMessage
                        }
                    }
                    // Device id errors get the device dialog and profile mismatches their own
                    // dialog. For these two, the message computed above is not shown.
                    if (error is UniqueDeviceIdException) {
                        val title = presenter.context.getString(R.string.device_not_allowed)
                        val negativeButton = presenter.context.getString(R.string.no)
                        (this as DeskStartupActivity).showDeviceMismatchDialog(title, negativeButton)
                    } else if (error is ProfileMismatchException) {
                        (presenter.view as DeskStartupActivity?)?.showErrorDialog(
                            presenter.context.getString(R.string.default_error_message),
                            presenter.context.getString(R.string.kiosk_login_failed),
                            "fragment_profile_mismatch"
                        )
                    } else (this as DeskStartupActivity).showServerSelectionError(message)
                }
            }
            12 -> {
                presenter.qrScanRequest.set(null)
            }
            14 -> {
                // Unlike kinds 3 and 7, nothing is popped here. The current top is re-rendered
                // before the SSO launch error is shown.
                presenter.ssoRequest.set(null)
                Logger.e("AndroidStartupPresenter", "Failed to construct SSO auth uri.", error)
                if (!presenter.viewStateStack.empty()) {
                    presenter.renderViewState(presenter.viewStateStack.peek())
                }
                presenter.view?.run {
                    val message = presenter.context.getString(R.string.sso_launch_default_error_message)
                    (this as DeskStartupActivity).showServerSelectionError(message)
                }
            }
            16 -> {
                // A failed sign-out clear is logged, and Realm errors resubscribe first.
                presenter.signOutRequest.set(null)
                Logger.e("AndroidStartupPresenter", "Failed to clear data before signing out", error)
                presenter.view?.run {
                    when (error) {
                        is RealmError -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmException -> (this as DeskStartupActivity).subscribeToSession()
                        is RealmFileException -> (this as DeskStartupActivity).subscribeToSession()
                    }
                    (this as DeskStartupActivity).apply {
                        // DeskStartupActivity is started again with FLAG_ACTIVITY_CLEAR_TOP, which
                        // finishes any activities above an existing instance in the task.
                        val intent = Intent(this, DeskStartupActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        startActivity(intent)
                    }
                }
            }
            else -> {
                // Kinds without their own branch end by clearing the magic link holder.
                presenter.magicLinkRequest.set(null)
            }
        }
    }

    /**
     * Calls interactor.createSession with the link's access token and session guid, the default
     * time zone at call time, the device id and false. Both kind branches build this same call.
     */
    fun createSessionCompletable(resultAuthCode: LoginWithMagicLink): Completable {
        return when (kind) {
            0 -> {
                presenter.interactor
                    .createSession(
                        resultAuthCode.accessToken,
                        resultAuthCode.sessionGuid,
                        TimeZone.getDefault(),
                        CommonUtils.getDeviceId(presenter.context),
                        false
                    )
            }
            else -> {
                presenter.interactor
                    .createSession(
                        resultAuthCode.accessToken,
                        resultAuthCode.sessionGuid,
                        TimeZone.getDefault(),
                        CommonUtils.getDeviceId(presenter.context),
                        false
                    )
            }
        }
    }
}
