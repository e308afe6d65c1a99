/*
 * Routes RxJava emissions from the main presenter's loaders back into that presenter, picking a
 * behaviour by the fixed caseIndex each instance is built with. accept casts the untyped value to
 * what that index expects and either handles it inline or passes it to applyPrefs,
 * handlePairResult, handleError or handleLoadingState. Those helpers branch on the same caseIndex
 * again, so they only behave correctly when called on the instance built for that index. Most
 * branches first clear the finished loader on the presenter, then update the navigation stack, the
 * MainActivity view or analytics state.
 */
package com.ixrania.deskbooking.application.main

import android.app.PendingIntent
import android.content.Intent
import analytics.logError
import analytics.logMessage
import analytics.loginType
import analytics.sendLoginEvent
import analytics.sendUserEventWithDefaults
import analytics.setAccessToken
import analytics.setCondecoUrl
import analytics.setGuid
import analytics.setJwtUserName
import analytics.setTokenExpiry
import analytics.setUser
import app.booking2.SwitchFunction as PresenterCallback
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.InvalidNorteVexMemberException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.NoTeamFoundException
import com.ixrania.condeco.domain.PerformedSameActionException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.deskbooking.application.main.AutoCheckInViewState
import com.ixrania.deskbooking.application.main.BookDeskSearchResultViewState
import com.ixrania.deskbooking.application.main.AndroidMainPresenter.FindColleaguesViewState
import com.ixrania.deskbooking.application.main.AndroidMainPresenter.LoginProgressViewState
import com.ixrania.deskbooking.application.main.AndroidMainPresenter.SettingsViewState
import com.ixrania.deskbooking.geofence.GeoFenceBroadcastReceiver
import com.microsoft.intune.mam.client.app.D_2
import app.session.DownLoadBookings as LoadFromDate
import app.arguments.BookingArgs
import io.reactivex.rxjava3.functions.Consumer
import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import app.model.Preferences
import app.model.SampleData
import app.model.NorteVexRecords
import app.prefs.AppPreferences
import state.IdleState
import state.LoadingState
import com.google.android.gms.tasks.TaskExecutors
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Each instance serves a single subscription, so success and error callbacks for one request are
 * separate instances with neighbouring indices, such as 6 for the result and 7 for its failure.
 */
class MainPresenterHandler(
    val presenter: AndroidMainPresenter,
    val caseIndex: Int
) : Consumer<Any>{
    /**
     * The cast in each branch is unchecked against the stream, so wiring an index to a stream of
     * another type fails with ClassCastException at the cast rather than at subscription.
     */
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> handleError(t as Throwable)
            1 -> handleLoadingState(t as LoadingState)
            2 -> {
                // Only releases the refresh timer's disposable; the emitted value itself is
                // ignored.
                presenter.refreshTimerLoader.value.setDisposable(null)
            }
            3 -> handleLoadingState(t as LoadingState)
            4 -> applyPrefs(t as Preferences)
            5 -> handleError(t as Throwable)
            6 -> {
                // Expects four values in order: default setting, desk-booking visibility, parking
                // visibility and system settings; a different order fails at the casts below.
                val tuple = t as Tuple4<*, *, *, *>
                val defaultSetting = tuple.first as DefaultSetting
                val showDeskBooking = tuple.second as Boolean
                val showParking = tuple.third as Boolean
                val systemSettings = tuple.fourth as SystemSettings

                // The floor plan loader is cleared before any checks, so it is released even when
                // desk booking is disallowed or no location is set.
                presenter.floorPlanLoader.value.setDisposable(null)

                if (systemSettings.deskBookingAllowed && defaultSetting.location != SampleData.emptyLocation) {
                    defaultSetting.location?.let { location ->
                        val hasLocationPermissionsForGeofence =
                            (presenter.view as MainActivity?)?.getLocationPermissionState()?.first == true
                        // Unparseable or blank coordinates become 0.0, so a latitude of "abc" with
                        // longitude "12.5" counts as having no geofence.
                        val latitude = location.latitude.toDoubleOrNull() ?: 0.0
                        val longitude = location.longitude.toDoubleOrNull() ?: 0.0
                        // Coordinates of 0.0 mean the location has no geofence
                        val hasGeoFenceCoordinates = !(latitude == 0.0 || longitude == 0.0)

                        // Without location permission and with real coordinates, the auto check-in
                        // prompt is shown unless parking is shown; with permission, team days are
                        // refreshed only when desk booking is shown.
                        if (!hasLocationPermissionsForGeofence && hasGeoFenceCoordinates && !showParking) {
                            val stack = presenter.navigationStack
                            // Only the last search result state is removed; any earlier copies
                            // deeper in the stack stay.
                            val indexOfSearchResult = stack.indexOfLast { it is BookDeskSearchResultViewState }
                            val bookSearchResult = indexOfSearchResult.takeIf { it >= 0 }
                                ?.let { index -> index to (stack[index] as BookDeskSearchResultViewState) }
                            bookSearchResult?.let { (idx, _) -> stack.removeAt(idx) }
                            // The check-in index is looked up after the removal above, so it is
                            // not shifted by the removed entry.
                            val indexOfCheckIn = stack.indexOfLast { it is AutoCheckInViewState }
                            val autoCheckIn = indexOfCheckIn.takeIf { it >= 0 }
                                ?.let { index -> index to (stack[index] as AutoCheckInViewState) }
                            autoCheckIn?.let { (idx, _) -> stack.removeAt(idx) }

                            // The new state is pushed after both removals so it becomes the top
                            // entry that showViewState receives.
                            stack.push(AutoCheckInViewState(false))
                            presenter.showViewState(stack.peek())
                        } else if (hasLocationPermissionsForGeofence && hasGeoFenceCoordinates && showDeskBooking) {
                            presenter.refreshTeamDays(true)
                        }
                    }
                }
            }
            7 -> handleError(t as Throwable)
            8 -> {
                presenter.selfCertificationLoader().set(null)
            }
            9 -> handleError(t as Throwable)
            10 -> {
                // The three flags go into SettingsViewState in the order they arrive, after the
                // leading true.
                val tuple = t as Triple<Boolean, Boolean, Boolean>
                val auto = tuple.first
                val location = tuple.second
                val thirdSetting = tuple.third
                presenter.getSearchLoader().setDisposable(null)
                val settings = SettingsViewState(true, auto, location, thirdSetting)
                val stack = presenter.navigationStack
                // Replaces the most recent settings entry, so repeated emissions leave one
                // settings entry at the top rather than stacking copies.
                val indexOfSettings = stack.indexOfLast { it is SettingsViewState }
                val settingsIndexed = indexOfSettings.takeIf { it >= 0 }
                    ?.let { index -> index to (stack[index] as SettingsViewState) }
                settingsIndexed?.let { (idx, _) -> stack.removeAt(idx) }
                stack.push(settings)
                presenter.showViewState(stack.peek())
            }
            11 -> handleError(t as Throwable)
            12 -> handleError(t as Throwable)
            13 -> {
                val records = t as NorteVexRecords
                // The loader is cleared and the progress dialog dismissed before the records are
                // inspected, so both happen even if the lookup below throws.
                presenter.norteVexAcceptLoader.set(null)
                (presenter.view as MainActivity?)?.dismissProgressDialog()

                val inviteesRecord =
                    records.inviteesRecords.first { invitee -> invitee.isCurrentUser }
                val accepted = inviteesRecord
                    .invitationStatus == TeamInvitationStatus.Accepted

                if (accepted) {
                    // Only an accepted invitation moves the selected date to the team day; a
                    // decline leaves the date unchanged.
                    presenter.updateSelectedDate(records.norteVexDate)
                }

                val view = if (accepted) {
                    NorteVexAcceptViewState2(records, true)
                } else {
                    NorteVexDeclinedViewState2(records, hasAccepted = true)
                }

                val navigationStack = presenter.navigationStack
                // Unlike the settings and check-in branches, no earlier accept or decline entry is
                // removed, so each result is pushed on top of what is there.
                navigationStack.push(view)
                presenter.showViewState(navigationStack.peek())
            }
            14 -> handleError(t as Throwable)
            15 -> handleError(t as Throwable)
            16 -> {
                val installationId = t as String
                println("FCM TOKEN 5 " + installationId)
                presenter.checkInLoaderTwo.value.setDisposable(null)
                // Records a successful registration together with the installation id; case 17
                // records the failure against the same endpoint.
                sendLoginEvent("/MobileAPI/MobileService.svc/notification/Register", message = " Success installationId " + installationId, onLoginFinished = "Notification")
            }
            17 -> handleError(t as Throwable)
            18 -> {
                val geoFenceList = t as List<*>
                // An empty list does nothing at all, including leaving pendingSubscription
                // undisposed.
                if (geoFenceList.isNotEmpty()) {
                    // Reuses the intent cached on the presenter; only when none is cached is D_2.a
                    // called, and its result is stored back through also, so later emissions skip
                    // the call.
                    val geofencePendingIntent = presenter.geofencePendingIntent ?: run {
                        val context = presenter.context
                        D_2.a(
                            context,
                            0,
                            Intent(context, GeoFenceBroadcastReceiver::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        )
                    }.also {
                        presenter.geofencePendingIntent = it
                    }
                    // Registration is skipped silently when either the intent or the geofencing
                    // client is null.
                    if (geofencePendingIntent != null) {
                        val geofencingClient = presenter.geofenceClient
                        if (geofencingClient != null) {
                            val build = presenter.buildGeofenceRequest()
                            geofencingClient.addGeofences(build, geofencePendingIntent)
                                ?.run {
                                    val executor = TaskExecutors.MAIN_THREAD
                                    // Both listeners run on the main-thread executor so their
                                    // callbacks can touch the presenter and view.
                                    addOnSuccessListener(executor, TaskSuccessListener(1, PresenterCallback(presenter, 8)))
                                    addOnFailureListener(executor, MainScreenTaskHandler(presenter, 0))
                                }
                        }
                    }
                    // The pending subscription is disposed once the list is non-empty, whether or
                    // not registration was attempted.
                    presenter.pendingSubscription?.dispose()
                    presenter.pendingSubscription = null
                }
            }
            19 -> handleError(t as Throwable)
            20 -> handlePairResult(t as Pair<String, String>)
            21 -> handleError(t as Throwable)
            22 -> applyPrefs(t as Preferences)
            23 -> handleError(t as Throwable)
            24 -> {
                // Field order matters: URL, user, token, expiry, guid, login type, JWT user name;
                // the sixth value goes to loginType rather than to a setter.
                val tuple7 = t as SevenValueTuple<String, String, String, String, String, String, String>
                val condecoUrl = tuple7.first
                val user = tuple7.second
                val accessToken = tuple7.third
                val tokenExpiry = tuple7.fourth
                val guid = tuple7.fifth
                val azureResult = tuple7.sixth
                val jwtUserName = tuple7.seventh
                setJwtUserName(jwtUserName)
                setUser(user)
                setCondecoUrl(condecoUrl)
                setAccessToken(accessToken)
                setTokenExpiry(tokenExpiry)
                setGuid(guid)
                loginType.value.set(azureResult)
                // The attach loader is released only after all values are stored.
                presenter.attachLoader.value.setDisposable(null)
            }
            25 -> handleError(t as Throwable)
            26 -> handlePairResult(t as Pair<Boolean, Boolean>)
            27 -> handleError(t as Throwable)
            28 -> applyPrefs(t as Preferences)
            else -> handleError(t as Throwable)
        }
    }

    /**
     * Shared by cases 4, 22 and 28; case 28 takes the else branch below.
     */
    fun applyPrefs(prefs: Preferences) {
        when (caseIndex) {
            4 -> {
                // The cast assumes the Preferences instance is an AppPreferences; any other
                // implementation throws here.
                val appPreferences = prefs as AppPreferences
                // The flag is seeded only when absent, so a stored false is kept rather than
                // overwritten with true.
                if (!appPreferences.preferences.contains("showProgressOnLogin")) {
                    appPreferences.putBoolean("showProgressOnLogin", true)
                    appPreferences.applyEdits()
                }
                val repository = presenter.floorPlanRepository
                // Requests a booking download starting from the current moment each time this case
                // fires.
                repository.downloadRequests.onNext(LoadFromDate(Date()))
                presenter.alertLoader.set(null)
            }
            22 -> {
                // The preferences value is not used here; the emission only signals that saving
                // the account succeeded.
                presenter.teamLoader.value.setDisposable(null)
                sendUserEventWithDefaults("Intune", "SaveMAMAccount Success")
            }
            else -> {
                val appPreferences = prefs as AppPreferences
                // All flags are written first and committed with one applyEdits call before any UI
                // work, so they persist even when no view is attached.
                appPreferences.putBoolean("key_repeat_visit", true)
                appPreferences.putBoolean("key_auto_check_in", true)
                appPreferences.autoCheckIn = true
                appPreferences.putBoolean("key_first_auto_check_in", true)
                appPreferences.applyEdits()
                val view = presenter.view
                if (view != null) {
                    val activity = view as MainActivity
                    val fragmentManager = activity.supportFragmentManager
                    val message = activity.getString(2131952219)
                    val positiveText = activity.getString(2131952606)
                    val negativeText = activity.getString(2131951769)
                    // Show the location settings dialog only once at a time
                    if (fragmentManager.findFragmentByTag("dlg_location_setting") == null) {
                        val fragment = BookingArgs.newDialogue(2131558546, "", message, positiveText, negativeText, null)
                        fragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2132018045)
                        // The dialog cannot be dismissed by back press or outside touch, so the
                        // user must choose one of its two buttons.
                        fragment.isCancelable = false
                        fragment.show(fragmentManager, "dlg_location_setting")
                    }
                }
                // Cleared outside the view check, so the loader is released even when the view is
                // gone.
                presenter.geofenceLoader.set(null)
            }
        }
    }

    fun handlePairResult(pairResult: Pair<*, *>) {
        when (caseIndex) {
            20 -> {
                // Pairs arriving at case 20 are read as device id and device token; enrolment is
                // skipped when no view is attached.
                val (deviceId, deviceToken) = pairResult as Pair<String, String>
                presenter.getSearchLoader().setDisposable(null)
                (presenter.view as MainActivity?)?.enrollDevice(deviceId, deviceToken)
            }
            else -> {
                // Every other index reads the pair as snooze-enabled and first-timer-shown flags.
                val (snoozeUserEnabled, firstTimerShown) = pairResult as Pair<Boolean, Boolean>
                presenter.getSearchLoader().setDisposable(null)

                val stack = presenter.navigationStack
                // Replaces the most recent find-colleagues entry with one built from the new
                // flags, mirroring the settings branch in accept.
                val indexOfFindColleagues = stack.indexOfLast { it is FindColleaguesViewState }
                val findColleagues = indexOfFindColleagues.takeIf { it >= 0 }
                    ?.let { index -> index to (stack[index] as FindColleaguesViewState) }
                findColleagues?.let { (idx, _) -> stack.removeAt(idx) }

                stack.push(FindColleaguesViewState(snoozeUserEnabled, firstTimerShown, false))
                presenter.showViewState(stack.peek())
            }
        }
    }

    fun handleError(t: Throwable) {
        when (caseIndex) {
            0 -> {
                // Cases 0 and 15 both only release the team-day loader; the localized message is
                // read but nothing is done with it.
                presenter.norteVexLoader.set(null)
                t.localizedMessage
            }
            5 -> {
                presenter.alertLoader.set(null)
            }
            7 -> {
                presenter.floorPlanLoader.value.setDisposable(null)
            }
            9 -> {
                presenter.selfCertificationLoader().set(null)
                presenter.getDeleteLoader().setDisposable(null)

                (presenter.view as MainActivity?)?.let {
                    // Network loss and cancellation are dropped without logging; session and
                    // account problems log the user out; server errors and everything else are
                    // only logged.
                    when (t) {
                        is NoNetworkException, is CancellationException -> Unit
                        is SessionExpiredException, is AccountSuspendedException -> it.logOut("onSelfCertificationFromRemote MainActivity")
                        is ProfileMismatchException -> it.showProfileMismatch("onSelfCertificationFromRemote MainActivity")
                        is ServerErrorException -> {
                            logError(
                                "AndroidMainPresenter",
                                "Self certification failed. Invalid server reply.",
                                t
                            )
                        }
                        else -> {
                            logError(
                                "AndroidMainPresenter",
                                "Failed to Self certify",
                                t
                            )
                        }
                    }
                }
            }
            11 -> {
                presenter.getSearchLoader().setDisposable(null)
            }
            12 -> {
                // The refresh subscription is disposed and the bookings count reloaded before the
                // sign-out loader is released and the failure logged.
                presenter.refreshDisposable.dispose()
                presenter.reloadBookingsCount()
                presenter.signOutLoader.value.setDisposable(null)
                logError("AndroidMainPresenter", "Failed to clear data before signing out", t)
            }
            14 -> {
                presenter.norteVexAcceptLoader.set(null)

                (presenter.view as MainActivity?)?.let {
                    // The progress dialog is dismissed before the error is classified, so it
                    // closes for every error type while a view exists.
                    it.dismissProgressDialog()
                    val context = presenter.context
                    when (t) {
                        is SessionExpiredException -> it.logOut("onNorteVexAcceptDeclinedViaMail MainActivity")
                        is ProfileMismatchException -> it.showProfileMismatch("onNorteVexAcceptDeclinedViaMail MainActivity")
                        is NoNetworkException -> {
                            it.showSnackbar(context.getString(2131951983))
                        }
                        is NoTeamFoundException -> {
                            // Only the no-team error resets the selected date, to null, before
                            // showing its error dialog.
                            presenter.updateSelectedDate(null)
                            val title = context.getString(2131952016)
                            val message = context.getString(2131951974)
                            it.showNorteVexError(title, message)
                        }
                        is PerformedSameActionException -> {
                            val title = context.getString(2131952015)
                            it.showNorteVexError(title, context.getString(2131951973))
                        }
                        is InvalidNorteVexMemberException -> {
                            val title = context.getString(2131952700)
                            it.showNorteVexError(title, context.getString(2131952319))
                        }
                        is ServerErrorException -> {
                            logError(
                                "AndroidMainPresenter",
                                "Team day accept/decline failed. Invalid server reply.",
                                t
                            )
                            it.showSnackbar(context.getString(2131951964))
                        }
                        else -> {
                            logError("AndroidMainPresenter", "Failed to accept/decline a team day", t)
                            // The exception message is formatted into the generic error string; a
                            // null message is passed as null.
                            val defaultErrorMessage = context.getString(2131951989, t.message)
                            it.showSnackbar(defaultErrorMessage)
                        }
                    }
                }
            }
            15 -> {
                presenter.norteVexLoader.set(null)
                t.localizedMessage
            }
            17 -> {
                // Logs the failure as a login event and as a plain message; a null message is
                // logged as an empty string.
                sendLoginEvent("/MobileAPI/MobileService.svc/notification/Register", message = " Failure " + t, onLoginFinished = "Notification")
                logMessage("AndroidMainPresenter", t.message ?: "")
                presenter.checkInLoaderTwo.value.setDisposable(null)
            }
            19 -> {
                // Clearing the cached intent makes the next successful emission in case 18 call
                // D_2.a again instead of reusing it.
                presenter.geofencePendingIntent = null
                (presenter.view as MainActivity?)?.let {
                    // Only the three Realm exception types enrol with empty id and token; every
                    // error then navigates to startup while a view is attached.
                    if (t is RealmError) {
                        it.enrollDevice("", "")
                    } else if (t is RealmException) {
                        it.enrollDevice("", "")
                    } else if (t is RealmFileException) {
                        it.enrollDevice("", "")
                    }
                    it.navigateToStartup()
                }
                // Logged whether or not a view is attached.
                logError("AndroidMainPresenter", "Failed to register for geofence on different booking's location ", t)
            }
            21 -> {
                presenter.getSearchLoader().setDisposable(null)
                (presenter.view as MainActivity?)?.navigateToStartup()
            }
            23 -> {
                presenter.teamLoader.value.setDisposable(null)
                // The exception's string form is appended to the event text.
                sendUserEventWithDefaults("Intune", "SaveMAMAccount failure $t")
            }
            25 -> {
                presenter.attachLoader.value.setDisposable(null)
            }
            27 -> {
                presenter.getSearchLoader().setDisposable(null)
            }
            else -> {
                // Reached only through accept's fallback, for an index outside 0 to 28 or a direct
                // call with such an index.
                presenter.geofenceLoader.set(null)
                logError("AndroidMainPresenter", "Failed to clear data before signing out", t)
            }
        }
    }

    /**
     * Serves case 1 for attendance refresh and case 3 for bookings refresh; states other than
     * IdleState are ignored by both.
     */
    fun handleLoadingState(loadingState: LoadingState) {
        when (caseIndex) {
            1 -> {
                if (loadingState is IdleState) {
                    presenter.loadingLoader.set(null)
                    // An idle state without an error just clears the loader; errors other than
                    // session, account and profile problems are ignored.
                    loadingState.error?.let { throwable ->
                        (presenter.view as MainActivity?)?.let {
                            when (throwable) {
                                is SessionExpiredException, is AccountSuspendedException -> it.logOut("onRefreshAttendance MainActivity")
                                is ProfileMismatchException -> it.showProfileMismatch("onRefreshAttendance MainActivity")
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                if (loadingState is IdleState) {
                    // For bookings refresh, the loader is cleared, the progress dialog dismissed
                    // and the last login-progress entry removed before any error is handled.
                    presenter.loadingLoader.set(null)
                    (presenter.view as MainActivity?)?.dismissProgressDialog()
                    val stack = presenter.navigationStack
                    val indexOfLoginProgress = stack.indexOfLast { it is LoginProgressViewState }
                    val loginProgress = indexOfLoginProgress.takeIf { it >= 0 }
                        ?.let { index -> index to (stack[index] as LoginProgressViewState) }
                    // The login-progress entry is removed but no new state is shown, so the stack
                    // changes without a showViewState call.
                    loginProgress?.let { (idx, _) -> stack.removeAt(idx) }
                    loadingState.error?.let { throwable ->
                        (presenter.view as MainActivity?)?.let {
                            when (throwable) {
                                is SessionExpiredException, is AccountSuspendedException -> it.logOut("onRefreshBookings MainActivity")
                                is ProfileMismatchException -> it.showProfileMismatch("onRefreshBookings MainActivity")
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
