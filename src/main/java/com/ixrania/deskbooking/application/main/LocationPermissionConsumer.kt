/*
 * Handles two kinds of RxJava emission for auto check-in, chosen by kind, with subscribe as an
 * extra switch. Kind 0 takes a six-value tuple on the main presenter: it reports location, network
 * and power state to analytics, may rearrange the auto check-in card on the presenter's screen
 * stack during initialization, and then registers geofences. Any other kind takes the preference
 * store on the settings presenter, saves subscribe as the auto check-in preference, refreshes team
 * days or starts loading on the main screen, and rewrites the settings view state before rendering
 * it.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple6
import analytics.internetStatus
import analytics.locationPermission
import analytics.powerMode
import analytics.sendGeofencePermissionStatus
import analytics.sendLocationPermissionEvent
import android.content.Context
import android.os.Build
import android.os.PowerManager
import mvp.BasePresenter
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.deskbooking.application.settings.FragmentSettings
import app.model.Prefs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import permission.PermissionUtils
import app.booking.selection.AndroidSettingsPresenter
import app.booking.selection.SettingsOptionsViewState
import app.prefs.PreferenceStore as PreferencesStore
import utils.FragmentUtils

/**
 * presenter must be an AndroidMainPresenter for kind 0 and an AndroidSettingsPresenter otherwise.
 * For kind 0, subscribe decides whether locations are observed after geofences are registered; for
 * any other kind it is the new auto check-in value.
 */
class LocationPermissionConsumer(
    val presenter: BasePresenter<*>,
    val subscribe: Boolean,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The tuple order is locations, booking permission, id, location enabled, GPS
                // enabled, system settings, and each component is cast to its type below.
                val (
                    collectedLocations,
                    hasBookingPermission,
                    id,
                    isLocationEnabled,
                    isGpsEnabled,
                    systemSettings,
                ) = value as NTuple6<*, *, *, *, *, *>

                val locations = collectedLocations as List<Location>
                val hasPermission = hasBookingPermission as Boolean
                val uid = id as String
                val gpsEnabled = isGpsEnabled as Boolean
                val locEnabled = isLocationEnabled as Boolean
                val system = systemSettings as SystemSettings

                // Nothing happens unless auto check-in is on in the system settings and the i flag
                // of c_2.b(uid) is true.
                if (system.isAutoCheckInEnabled() && com.bumptech.glide.c_2.b(uid).i) {
                    // At least one location must have a latitude and a longitude that are both not
                    // 0.0. Text that fails to parse gives null, which is not 0.0, so "abc" passes
                    // the check while "0" is rejected.
                    if (locations.any { location ->
                            location.latitude.toDoubleOrNull() != 0.0 && location.longitude.toDoubleOrNull() != 0.0
                        }) {
                        // Report the location permission state before registering geofences
                        val mainPresenter = presenter as AndroidMainPresenter
                        val view = mainPresenter.view
                        // With no view attached, the state defaults to (false, "Default") and is
                        // treated as not granted.
                        val permissionState = when (view) {
                            null -> {
                                Pair(false, "Default")
                            }

                            else -> (view as MainActivity).getLocationPermissionState()
                        }

                        // The first component goes through toString().toBoolean(), so only the
                        // text "true" counts as granted. It is joined with the label, giving for
                        // example "false Default".
                        locationPermission.value.set(
                            permissionState.first.toString().toBoolean().toString() + " " + permissionState.second
                        )
                        internetStatus.value.set(FragmentUtils.isNetworkAvailable(mainPresenter.context))
                        // A missing PowerManager is reported as power save off.
                        val pm = mainPresenter.context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                        val isPowerSaveMode = pm?.isPowerSaveMode ?: false
                        powerMode.value.set(isPowerSaveMode)
                        sendGeofencePermissionStatus(
                            hubPermission = permissionState.first,
                            gpsStatus = gpsEnabled,
                        )
                        sendLocationPermissionEvent(
                            source = "Geofence LocationPermission",
                            value = if (permissionState.first)
                                "Geofence Location permission granted"
                            else "Geofence Location permission not granted",
                            locationPermission = permissionState.first.toString()
                                .toBoolean().toString() + " " + permissionState.second,
                            gpsStatus = "registerGeofence called",
                        )
                        // Geofences are fully set up only when the view reports permission and the
                        // tuple's booking-permission flag is also true.
                        val permissionGranted = permissionState.first.toString()
                            .toBoolean() && hasPermission

                        // Replace the auto check-in card on the screen stack
                        val isLocationPermission = hasBookingPermission as Boolean
                        // While the presenter is initializing, with location disabled and no
                        // booking permission, the card is replaced by one built with false.
                        if (mainPresenter.isInitialized && !locEnabled && !isLocationPermission) {
                            val screenStack = mainPresenter.screenStack
                            // Each index is found again after the previous removal, because
                            // removing the search-result entry shifts the positions above it.
                            // findLast removes only the topmost match of each type.
                            val screens = screenStack.withIndex()
                                .findLast { it.value is BookDeskSearchResultViewState }
                            screens?.index?.let { screenStack.removeElementAt(it) }
                            val autoCheckInScreen = screenStack.withIndex()
                                .findLast { it.value is AutoCheckInViewState }
                            autoCheckInScreen?.index?.let { screenStack.removeElementAt(it) }
                            screenStack.push(AutoCheckInViewState(false))
                            mainPresenter.showViewState(screenStack.peek())
                        } else if (mainPresenter.isInitialized && !permissionState.first.toString()
                                .toBoolean() && isLocationPermission
                        ) {
                            // The second case covers the view reporting no permission while the
                            // booking flag is set. The new card carries the GPS state instead of
                            // false.
                            val screenStack = mainPresenter.screenStack
                            val screens = screenStack.withIndex()
                                .findLast { it.value is BookDeskSearchResultViewState }
                            screens?.index?.let { screenStack.removeElementAt(it) }
                            val autoCheckInScreen = screenStack.withIndex()
                                .findLast { it.value is AutoCheckInViewState }
                            autoCheckInScreen?.index?.let { screenStack.removeElementAt(it) }
                            screenStack.push(AutoCheckInViewState(gpsEnabled))
                            mainPresenter.showViewState(screenStack.peek())
                        }
                        // Cleared after the first emission, so the card rearrangement above runs
                        // only once and later emissions go straight to geofence handling.
                        mainPresenter.isInitialized = false
                        if (permissionGranted) {
                            // A new geofencing client is created from the presenter's context
                            // before registering.
                            mainPresenter.geofenceClient =
                                com.google.android.gms.location.LocationServices.getGeofencingClient(mainPresenter.context)
                            // With subscribe, an Observable built from e_2(11, locations,
                            // mainPresenter) is subscribed with MainPresenterHandler kind 18, and
                            // its Disposable is kept in pendingSubscription. Without subscribe,
                            // the pending intent is cleared after registering.
                            if (subscribe) {
                                mainPresenter.registerGeofence()
                                val observable = Observable.create(
                                    androidx.fragment.app.e_2(11, locations, mainPresenter)
                                )
                                mainPresenter.pendingSubscription =
                                    observable.subscribe(MainPresenterHandler(mainPresenter, 18))
                            } else {
                                mainPresenter.registerGeofence()
                                mainPresenter.geofencePendingIntent = null
                            }
                            val screenStack = mainPresenter.screenStack
                            val autoCheckInScreen = screenStack.withIndex()
                                .findLast { it.value is AutoCheckInViewState }
                            // Once permission is granted, the topmost auto check-in card is
                            // dropped and the state beneath it is shown.
                            autoCheckInScreen?.index?.let { screenStack.removeElementAt(it) }
                            mainPresenter.showViewState(screenStack.peek())
                        } else {
                            // Registration is still called without full permission, but no client
                            // is created and the screen stack is left unchanged.
                            mainPresenter.registerGeofence()
                        }
                    }
                }
            }

            else -> {
                // In this branch, value must be the preference store, and the country disposable
                // holder is cleared before anything is written.
                val prefs = value as Prefs
                val settingsPresenter = presenter as AndroidSettingsPresenter
                settingsPresenter.countryDisposables.set(null)
                val store = prefs as PreferencesStore
                // The flag is written both through putBoolean and through the autoCheckIn
                // property, and applyEdits then commits the edits.
                store.putBoolean("key_auto_check_in", subscribe)
                store.autoCheckIn = subscribe
                store.applyEdits()
                if (subscribe) {
                    // From Android 10 (API 29) the background location permission is checked;
                    // earlier versions check fine location. Only the first element of the pair is
                    // read below.
                    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Pair(
                            PermissionUtils.checkPermission(
                                settingsPresenter.context.applicationContext,
                                "android.permission.ACCESS_BACKGROUND_LOCATION"
                            ), "Background PERMISSION_GRANTED"
                        )
                    } else {
                        Pair(
                            PermissionUtils.checkPermission(
                                settingsPresenter.context.applicationContext,
                                "android.permission.ACCESS_FINE_LOCATION"
                            ), "Fine Location PERMISSION_GRANTED"
                        )
                    }
                    // A result of 0 takes the granted path, which refreshes team days with true on
                    // the main presenter. That presenter is reached through the settings
                    // fragment's MainBackNavigator listener.
                    if (permission.first == 0) {
                        val host = settingsPresenter.view
                        if (host != null) {
                            val navigator = FragmentUtils.findListener(
                                host as FragmentSettings,
                                MainBackNavigator::class
                            ) as MainBackNavigator?
                            if (navigator != null) {
                                (navigator.activity.presenterDelegate.getPresenter() as AndroidMainPresenter)
                                    .refreshTeamDays(true)
                            }
                        }
                    } else {
                        // When the permission is not granted, the navigator is only asked to start
                        // loading. A missing view or listener skips this silently.
                        val host = settingsPresenter.view
                        if (host != null) {
                            val navigator = FragmentUtils.findListener(
                                host as FragmentSettings,
                                MainBackNavigator::class
                            ) as MainBackNavigator?
                            navigator?.startLoading()
                        }
                    }
                } else {
                    // Turning auto check-in off refreshes team days with false.
                    val host = settingsPresenter.view
                    if (host != null) {
                        val navigator = FragmentUtils.findListener(
                            host as FragmentSettings,
                            MainBackNavigator::class
                        ) as MainBackNavigator?
                        if (navigator != null) {
                            (navigator.activity.presenterDelegate.getPresenter() as AndroidMainPresenter)
                                .refreshTeamDays(false)
                        }
                    }
                }
                // Update the auto check-in flag in the settings options view state
                val screenStack = (settingsPresenter.screenStack)
                // Only the topmost SettingsOptionsViewState is replaced, in place, by a copy
                // carrying the new flag. If there is none, the stack is unchanged.
                val autoCheckInScreen = screenStack.withIndex()
                    .findLast { it.value is SettingsOptionsViewState }
                autoCheckInScreen?.index?.let {
                    val viewState = screenStack[it] as SettingsOptionsViewState
                    screenStack[it] =
                        viewState.copy(autoCheckInEnabled = subscribe)
                }
                // Renders the top of the stack, which shows the updated settings state only if
                // that state is on top.
                settingsPresenter.renderState(screenStack.peek())
            }
        }
    }
}
