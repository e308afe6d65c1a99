/*
 * Handles the settings screen streams of an AndroidSettingsPresenter, choosing its behaviour by
 * the mode fixed at construction. As a Consumer, mode 0 turns an NTuple8 of settings data into a
 * SettingsOptionsViewState and either replaces the newest settings state on presenter.screenStack
 * or pushes it, mode 1 pushes a blank state, and mode 2 updates the auto check-in flag; each of
 * these then renders the stack top. Other modes clear one of the presenter's disposable slots, and
 * most of them log the Throwable they receive, with mode 0x11 also reporting a failed save on the
 * fragment. As a Function, mode 0 chains device data through StateMapper, and the other modes load
 * a location for preselected room options.
 */
package app.booking.selection

import analytics.logError
import utils.FragmentUtils
import app.ui.listeners.TaggedFunctionAdapter as OptionsMapper
import app.model.Location2
import com.ixrania.deskbooking.application.main.FirstLocationMapper3 as BookingState
import io.reactivex.rxjava3.core.Observable
import app.model.Defaults
import app.model.SystemSettings2
import app.model.DefaultSetting2
import app.model.SampleData
import app.support.CommonUtils
import host.ErrorTracker
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Model.NTuple7
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserNotAuthorisedException
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.PreSelectRoomOptions
import com.ixrania.deskbooking.application.main.StateMapper
import com.ixrania.deskbooking.application.main.NTuple8
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
/**
 * A [Consumer] and [Function] used by the [AndroidSettingsPresenter]. Depending on the 'mode' value it
 * updates the settings view state kept on the presenter's screen stack and passes the top of the stack to
 * [AndroidSettingsPresenter.renderState], handles a failed request, or builds a follow-up request.
 *
 * @property presenter the [AndroidSettingsPresenter] to update state of.
 * @property mode an identifier which selects the stream this instance handles.
 */

class SettingsPresenterHandler(
    private val presenter: AndroidSettingsPresenter,
    private val mode: Int
) : Consumer<Any>, Function<Any, Any> {


    /**
     * Every branch casts param1 to the type its mode expects, so a value of another type throws
     * ClassCastException inside that branch instead of being ignored.
     */
    override fun accept(param1: Any) {
        when (mode) {
            0x0 -> {
                (param1 as NTuple8<*, *, *, *, *, *, *, *>).run {
                    // The element order must match the NTuple8 built by
                    // DefaultSettingLocationMapper mode 0: the settings pair, the Optional pair,
                    // three strings, the flag, then two strings.
                    val t1 = component1() as Pair<DefaultSetting, SystemSettings>
                    val options = component2() as Pair<Optional<DefaultSetting2>, Optional<SystemSettings2>>
                    val defaultId = component3() as String
                    val title = component4() as String
                    val cardType = component5() as String
                    val selfCertify = component6() as Boolean
                    val title0 = component7() as String
                    val pin = component8() as String

                    // An absent stored room placement falls back to Defaults.emptyPlacement, so
                    // defaultSetting1 is never null and the room fields below can always read from
                    // it.
                    val defaultSetting1 =
                        if (options.first.isPresent()) options.first.get() else Defaults.emptyPlacement

                    // Likewise, an absent room system setting becomes Defaults.defaultFilter,
                    // which is stored as roomSystemSetting.
                    val optCriteria =
                        if (options.second.isPresent()) options.second.get() else Defaults.defaultFilter

                    val stack = presenter.screenStack
                    // Holds the index and value of the newest SettingsOptionsViewState; it stays
                    // null when the stack is empty or holds only other screen states, e.g. a stack
                    // of [settings, other] gives index 0.
                    var curPosition: Pair<Int, SettingsOptionsViewState>? = null
                    if (!stack.isEmpty()) {
                        // last settings state on the stack
                        val index = stack.indexOfLast { presenterState -> presenterState is SettingsOptionsViewState }
                        // indexOfLast returns -1 when no entry matches, which leaves curPosition
                        // null so the new state is pushed below instead of replacing anything.
                        if (index >= 0) {
                            curPosition = Pair(index, stack[index] as SettingsOptionsViewState)
                        }
                    }
                    // Desk fields come from the default setting in the pair, with SampleData
                    // placeholders for a null floor, group or location; room fields come from
                    // defaultSetting1, with Defaults placeholders. The five strings go, in tuple
                    // order, to userFirstName, userLastName, serverUrl, userPin and userId, and
                    // showUserPin always starts false.
                    val newState = t1.first.run {
                        SettingsOptionsViewState(
                            country = country,
                            defaultSetting = this,
                            floor = floor
                                ?: SampleData.emptyFloor,
                            group = group
                                ?: SampleData.emptyGroup,
                            location = location
                                ?: SampleData.emptyLocation,
                            rbCountry = defaultSetting1.country,
                            roomDefaultSetting = defaultSetting1,
                            rbFloor = defaultSetting1.floor
                                ?: Defaults.minFloor,
                            rbLocation = defaultSetting1.location
                                ?: Defaults.emptyLocation,
                            roomSystemSetting = optCriteria,
                            systemSettings = t1.second,
                            userFirstName = defaultId,
                            userLastName = title,
                            serverUrl = cardType,
                            userPin = title0,
                            userId = pin,
                            autoCheckInEnabled = selfCertify,
                            showUserPin = false
                        )
                    }

                    val position = curPosition
                    if (position != null) {
                        // The replacement happens only while no settings save is running.
                        // The top of the stack is rendered either way.
                        if (!presenter.settingsDisposables.isPending()) {
                            // Replacing in place rather than pushing keeps one settings state per
                            // screen across repeated emissions; e.g. [settings, other] becomes
                            // [newState, other].
                            stack.set(position.first, newState)
                        }
                        // peek returns the top of the stack, which is not the replaced entry when
                        // a later state sits above it, as in the example above; the cast needs
                        // that top to be a ScreenMarker.
                        presenter.renderState(stack.peek() as ScreenMarker)
                    } else {
                        // With no settings state on the stack yet, the new one becomes the top and
                        // is what gets rendered next.
                        stack.push(newState)
                        presenter.renderState(stack.peek() as ScreenMarker)
                    }
                }
            }

            0x1 -> {
                // Clears the country slot before a blank state is built in which every field is an
                // empty placeholder, an empty string or false.
                presenter.countryDisposables.replace(null)
                val initState =
                    SettingsOptionsViewState(
                        rbCountry = Defaults.emptyCountry,
                        roomDefaultSetting = Defaults.emptyPlacement,
                        rbFloor = Defaults.minFloor,
                        rbLocation = Defaults.emptyLocation,
                        defaultSetting = SampleData.defaultSetting,
                        systemSettings = SampleData.emptySystemSettings,
                        roomSystemSetting = Defaults.defaultFilter,
                        floor = SampleData.emptyFloor,
                        group = SampleData.emptyGroup,
                        location = SampleData.emptyLocation,
                        country = SampleData.emptyCountry,
                        showUserPin = false,
                        userFirstName = "",
                        userLastName = "",
                        serverUrl = "",
                        userPin = "",
                        autoCheckInEnabled = false,
                        userId = ""
                    )
                // The push is unconditional, so each call adds another settings state even when
                // one is already on the stack; a later mode 0 emission replaces only the newest of
                // them.
                presenter.screenStack.run {
                    push(initState)
                    presenter.renderState(peek() as ScreenMarker)
                }
            }
            // Mode 2 expects a Boolean and copies it into autoCheckInEnabled of the most recent
            // settings state.
            0x2 -> presenter.screenStack.run {
                // A non-Boolean param1 throws here, before the stack is read or changed.
                val enabled = param1 as Boolean
                var curPosition: Pair<Int, SettingsOptionsViewState>? = null
                if (!isEmpty()) {
                    val index = indexOfLast { presenterScreenState -> presenterScreenState is SettingsOptionsViewState }
                    if (index >= 0) {
                        curPosition = Pair(index, get(index) as SettingsOptionsViewState)
                    }
                }
                // With no settings state on the stack nothing is changed, but the top is still
                // rendered below.
                curPosition?.let {
                    set(it.first, it.second.copy(autoCheckInEnabled = enabled))
                }
                presenter.renderState(peek() as ScreenMarker)
            }
            // Only clears the progress slot; nothing is rendered or logged.
            0x3 -> presenter.progressDisposables.replace(null)
            0x4 -> {
                // The cast only checks that param1 is a Long; its numeric value does not affect
                // what follows.
                param1 as Long
                presenter.timerDisposables.replace(null)
                // Re-renders the current stack top once the timer slot has been cleared.
                presenter.renderState(presenter.screenStack.peek() as ScreenMarker)
            }
            // Clears the country slot without logging or rendering.
            0x5 -> presenter.countryDisposables.replace(null)
            0x6 -> {
                // Every branch from here on releases its disposable slot first and logs second, so
                // the slot is cleared even if the Throwable cast in the log call fails. Modes 6 to
                // 0xa, 0x12 to 0x15 and any unlisted mode all clear rollbackDisposables and differ
                // only in whether the message names country or location.
                presenter.rollbackDisposables.replace(null)
                logError(
                    "AndroidSettingsPresenter",
                    "Failed to query default options for country",
                    param1 as Throwable
                )
            }
            0x7 -> {
                presenter.rollbackDisposables.replace(null)
                logError(
                    "AndroidSettingsPresenter",
                    "Failed to query default options for location",
                    param1 as Throwable
                )
            }

            0x8 -> {
                presenter.rollbackDisposables.replace(null)
                logError(
                    "AndroidSettingsPresenter",
                    "Failed to query default options for location",
                    param1 as Throwable
                )
            }

            // also runs the log after replace returns, keeping the same clear-then-log order as
            // the block branches above.
            0x9 ->
                presenter.rollbackDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to query default options for country",
                        param1 as Throwable
                    )
                }

            0xa ->
                presenter.rollbackDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to query default options for location",
                        param1 as Throwable
                    )
                }


            // Modes 0xb to 0x10 each clear a different slot: choice, preset, update, error,
            // fragment and save, in that order.
            0xb ->
                presenter.choiceDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to read country",
                        param1 as Throwable
                    )
                }


            0xc ->
                presenter.presetDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to read locations",
                        param1 as Throwable
                    )
                }

            // presenter.run lets the slot be named without the presenter prefix; the behaviour
            // matches the branches above.
            0xd -> presenter.run {
                updateDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to read country",
                        param1 as Throwable
                    )
                }
            }

            0xe -> presenter.run {
                errorDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to read floors",
                        param1 as Throwable
                    )
                }
            }

            0xf -> presenter.run{
                fragmentDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to read groups",
                        param1 as Throwable
                    )
                }

            }

            0x10 -> presenter.run{
                saveDisposables.replace(null).also {
                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to read locations",
                        param1 as Throwable
                    )
                }
            }



            // Mode 0x11 handles a failed settings save. settingsDisposables.replace(null) runs first.
            // When the view is null, nothing is hidden or shown.
            0x11 -> {
                // The steps run as: clear the settings slot, hide progress, then pick one reaction
                // by exception type, where the first matching type in the when wins.
                presenter.settingsDisposables.replace(null).also {
                    (presenter.view as FragmentSettings?)?.run {
                        hideProgress()
                        // Session expiry is neither logged nor shown on screen; it is reported to
                        // the ErrorTracker host found from this fragment, and nothing happens if
                        // no host is found.
                        when (param1) {
                            is SessionExpiredException -> FragmentUtils.findHost(
                                this,
                                ErrorTracker::class
                            )?.trackMethod(
                                "saveSettingsOptions FragmentSettings"
                            )
                            is NoNetworkException -> presenter.context.run {
                                // A lost network connection shows only a snackbar and is not
                                // logged.
                                showSnackbar(
                                    getString(R.string.no_network_snackbar_message)
                                )
                            }
                            is ServerErrorException -> presenter.context.run {
                                // An invalid server reply is logged and then shown as a snackbar
                                // rather than through showError.
                                logError(
                                    "AndroidSettingsPresenter",
                                    "update settings failed. Invalid server reply.",
                                    param1 as Throwable
                                )
                                showSnackbar(
                                    getString(R.string.update_settings_message_error)
                                )
                            }
                            is UserNotAuthorisedException -> presenter.context.run {
                                logError(
                                    "AndroidSettingsPresenter",
                                    "Default settings can not be updated. User is not Authorized.",
                                    param1 as Throwable
                                )
                                // Authorisation failures are logged, then passed to showError with
                                // a title string, a message resolved through CommonUtils, and the
                                // exception itself.
                                getString(2131951854).let { stringLocale ->
                                    showError(
                                        stringLocale, CommonUtils.getStringResource(
                                            stringLocale,
                                            "getString(...)",
                                            this,
                                            R.string.update_settings_message_error_unauthorized,
                                            "getString(...)"
                                        ), param1 as Throwable
                                    )
                                }
                            }
                            else -> presenter.context.run {
                                logError(
                                    "AndroidSettingsPresenter",
                                    "update settings failed",
                                    param1 as Throwable
                                )
                                // Any other failure is handled like the authorisation case, with
                                // the same title but a different message resource.
                                getString(2131951854).let { str ->
                                    showError(
                                        str,
                                        CommonUtils.getStringResource(
                                            str,
                                            "getString(...)",
                                            this,
                                            2131952739,
                                            "getString(...)"),
                                        param1 as Throwable
                                    )
                                }
                            }
                        }
                    }
                }
            }


            // Same clear-then-log handling as the rollback branches above, with the country
            // message.
            0x12 -> presenter.rollbackDisposables.replace(null).also {
                logError(
                    "AndroidSettingsPresenter",
                    "Failed to query default options for country",
                    param1 as Throwable
                )
            }

            0x13 -> presenter.rollbackDisposables.replace(null).also {
                logError(
                    "AndroidSettingsPresenter",
                    "Failed to query default options for location",
                    param1 as Throwable
                )
            }


            // Clears rollbackDisposables and logs with the location message, like modes 7, 8 and
            // 0xa.
            0x14 ->
                presenter.rollbackDisposables.replace(null).also {

                    logError(
                        "AndroidSettingsPresenter",
                        "Failed to query default options for location",
                        param1 as Throwable
                    )

                }


            0x15 -> presenter.rollbackDisposables.replace(null).also {
                logError(
                    "AndroidSettingsPresenter",
                    "Failed to query default options for country",
                    param1 as Throwable
                )

            }


            else -> presenter.rollbackDisposables.replace(null).also {
                // Any mode not matched above lands here, so an unexpected mode value is handled as
                // a rollback failure for location.
                logError(
                    "AndroidSettingsPresenter",
                    "Failed to query default options for location",
                    param1 as Throwable
                )
            }
        }
    }

    /**
     * Mode 0 expects an NTuple7 and builds the state after reading the stored room placement. All other modes expect
     * PreSelectRoomOptions.
     */
    override fun apply(param1: Any): Any {
        // Both paths return a reactive stream rather than a finished value: mode 0 returns an
        // Observable, and every other mode returns a Single.
        when (mode) {
            0x0 -> {
                // Each item emitted by deviceRepository.observeData is handed to a StateMapper
                // built from the seven tuple elements in order, and the Observables it returns are
                // merged into the result.
                return (param1 as NTuple7<*, *, *, *, *, *,*>).run {
                    (presenter.deviceRepository.observeData() as Observable<Any>).flatMap(
                        StateMapper(
                            presenter, component1() as Pair<DefaultSetting, SystemSettings>, component2() as String, component3() as String,
                            component4() as String, component5() as Boolean,  component6() as String,  component7() as String
                        ) as Function<Any, Observable<Any>>
                    )
                }
            }


            else -> {
                (param1 as PreSelectRoomOptions).run {
                    // With the empty country placeholder, the room repository is not queried and
                    // Defaults.emptyLocation is used instead.
                    val single = if (component1() == Defaults.emptyCountry) Single.just(
                        Defaults.emptyLocation
                    ) else (presenter.roomRepository.getOffices(component1().id) as Observable<List<Location2>>)
                            .take(1)
                            .singleOrError().map(BookingState)
                    // In the repository path, take(1) followed by singleOrError keeps only the
                    // first office list and fails with an error if the Observable completes
                    // without emitting. BookingState then maps that list, and both paths finish by
                    // mapping through an OptionsMapper built from these options and 15.
                    return single.map(OptionsMapper(this, 15))
                }
            }
        }
    }
}
