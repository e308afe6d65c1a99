/*
 * Drives the desk-booking settings screen as a stack of view states kept in screenStack, whose top
 * is the state the view is showing. attachView loads the settings session into an options state on
 * a first attach and only re-renders the top on a later one. renderState draws the top state,
 * either the options fragment or a choice dialog for desk country, location, group or floor, or
 * room country or location. popState leaves a choice screen and, when the options state below it
 * differs from that screen's initialPreset, rebuilds it from initialPreset. saveSettings validates
 * the options state on top, shows a progress fragment and persists the desk and room selections.
 */
package app.booking.selection

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.booking2.ServiceModule
import app.booking2.SwitchFunction
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function
import app.fragments.removeFragments
import dependencies.ActivityHost
import app.model.Country2
import app.model.DefaultSetting2
import app.model.Defaults
import app.model.Location2
import app.model.SampleData
import mvp.BasePresenter
import app.reflect.findHandler
import rx.DisposableHolder
import app.ui.state.DeskAction
import app.ui.state.SettingsContract
import app.ui.state.ViewState
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.PreSelectRoomOptions
import com.ixrania.deskbooking.application.main.loadBookingOptions as fetchSettingsPreset
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import com.ixrania.deskbooking.fragments.FragmentChoice
import com.ixrania.deskbooking.fragments.FragmentProgress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Stack
import java.util.concurrent.TimeUnit

/**
 * Presenter bound to a FragmentSettings view: renderState and saveSettings cast view to
 * FragmentSettings, so attaching any other DeskAction would throw ClassCastException on the first
 * render of a state.
 */
class AndroidSettingsPresenter(val context: Context, injector: ServiceModule) : BasePresenter<DeskAction>(), SettingsContract {

    /**
     * Session source; both attach streams cast each emitted session to AppPreferences before
     * asking it for settings or system settings.
     */
    val settingsObservable = injector.sessionObservable()
    /**
     * Passed to fetchSettingsPreset when popState re-resolves a desk country, location or group
     * selection.
     */
    val countryRepository = injector.createSettingsRepository()
    /**
     * Its countries() stream supplies the fallback first country in resolvePreset when no room
     * country is set.
     */
    val settingsRepository = injector.createAccountRepository()
    val roomRepository = injector.createLocationRepository()

    val locationRepository = injector.createFloorRepository()

    val networkHelper = injector.createRoomRepository()
    val profileRepository = injector.createReleaseRepository()
    /**
     * Persists the desk and room selections in saveSettings.
     */
    val interactor = injector.createPreferencesStore()
    /** The stored room placement that the options state is built with. */
    val deviceRepository = injector.createTeamRepository()
    /** The stored room system settings. */
    val repository get() = profileRepository
    /**
     * popState never removes the last entry, so once the first state is pushed the stack stays
     * non-empty, and attachView uses that emptiness to tell a first attach from a re-attach.
     */
    val screenStack = Stack<ViewState>()

    /**
     * Each asynchronous stream in this class is kept in its own holder, and every holder is built
     * on the presenter's shared disposables.
     */
    val rollbackDisposables = DisposableHolder(disposables)
    val countryDisposables = DisposableHolder(disposables)
    val loadDisposables = DisposableHolder(disposables)
    val progressDisposables = DisposableHolder(disposables)
    val timerDisposables = DisposableHolder(disposables)
    val choiceDisposables = DisposableHolder(disposables)

    val presetDisposables = DisposableHolder(disposables)
    val updateDisposables = DisposableHolder(disposables)
    val saveDisposables = DisposableHolder(disposables)
    val fragmentDisposables = DisposableHolder(disposables)
    val errorDisposables = DisposableHolder(disposables)
    val settingsDisposables = DisposableHolder(disposables)

    /** The error consumers of the settings requests (withText: the message shown). */
    val fatalError = SettingsErrorConsumers(this)

    override fun attachView(view: DeskAction) {
        super.attachView(view)

        if (screenStack.isEmpty()) {
            // The isRunning check keeps a second attach from starting another load while one is
            // still in flight; detachView clears this holder, so a later attach with an empty
            // stack loads again.
            if (!loadDisposables.isRunning) {
                // The same handler class serves as the flatMap mapper and as the subscriber, both
                // created with code 0.
                loadDisposables.set(settingsObservable
                        .flatMap { session -> (session as AppPreferences).settings() }
                        .flatMap(SettingsPresenterHandler(this, 0) as Function<Any, Observable<Any>>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        // The handler pushes the state (or replaces the one on the stack) before
                        // rendering, so that the top of the stack always matches what the view shows.
                        .subscribe(SettingsPresenterHandler(this, 0), fatalError.withText { R.string.error_loading_settings }))
            }

            // Fetches the system settings and, 100 ms after they arrive, re-renders whatever state
            // is on top; the emitted value itself is not used.
            progressDisposables.set(settingsObservable
                    .flatMap { session -> (session as AppPreferences).systemSettings() }
                    .subscribeOn(Schedulers.io())
                    .delay(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // If the load has not pushed a state yet, nothing is drawn and the value
                        // is dropped.
                        if (screenStack.isNotEmpty()) {
                            renderState(screenStack.peek())
                        }
                    }, fatalError.withText { R.string.error_settings_no_check_in_toggle }))
        } else {
            // The view is re-attached with states already on the stack: render the top one again
            timerDisposables.set(Observable.interval(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // interval would tick every 50 ms; clearing the holder on the first tick
                        // stops it, so the top state is rendered once, about 50 ms after attach,
                        // on the main thread.
                        timerDisposables.set(null)
                        renderState(screenStack.peek())
                    }
            )
        }
    }

    override fun detachView() {
        // Only the load and system-settings streams are cut here; the timer, rollback and save
        // streams stay in their holders.
        progressDisposables.set(null)
        loadDisposables.set(null)
        super.detachView()
    }

    /**
     * Builds the room preset used by popState. A non-empty location is returned as is with its own
     * country, skipping the handler. Otherwise an empty country falls back to the first country
     * from settingsRepository, and the preset then goes through SettingsPresenterHandler with code
     * 1.
     */
    internal fun resolvePreset(country: Country2, location: Location2): Single<PreSelectRoomOptions> {
        return if (location != Defaults.emptyLocation) {
            Single.just(PreSelectRoomOptions(location.country, location))
        } else {
            val options = if (country == Defaults.emptyCountry) {
                // take(1).singleOrError() makes a Single from the first emitted list; a stream
                // that completes without a value errors, and an empty list makes first() throw,
                // both reaching the subscriber's error consumer.
                settingsRepository.countries()
                        .map { result -> result as List<Country2> }
                        .take(1)
                        .singleOrError()
                        .map { countries ->
                            PreSelectRoomOptions(countries.first())
                        }
            } else {
                Single.just(PreSelectRoomOptions(country))
            }
            options.flatMap { preset -> SettingsPresenterHandler(this, 1).apply(preset) as Single<PreSelectRoomOptions> }
        }
    }

    /**
     * Does nothing while no view is attached. The options state goes to the child
     * FragmentSettingsOptions, choice states go to showChoices, and the floor state to its own
     * dialog.
     */
    override fun renderState(state: ViewState) {
        val settingsView = view

        if (settingsView != null) {
            when (state) {
                is SettingsOptionsViewState -> {
                    val fragment = settingsView as FragmentSettings
                    val country = state.country
                    val location = state.location
                    val group = state.group
                    val floor = state.floor
                    val systemSettings = state.systemSettings
                    val roomSettings = state.roomSystemSetting
                    val userFirstName = state.userFirstName
                    val userLastName = state.userLastName
                    val webLocation = state.serverUrl
                    val bookingDefaultRoomSettings = state.roomDefaultSetting
                    val rbCountry = state.rbCountry
                    val rbLocation = state.rbLocation
                    val rbFloor = state.rbFloor
                    val bookingDefaultSettings = state.defaultSetting
                    val userPin = state.userPin
                    val userId = state.userId
                    // Looking the fragment up by tag lets repeated renders update the existing
                    // options fragment instead of stacking new ones.
                    val optionsFragment = fragment.childFragmentManager.findFragmentByTag("fragment_settings_options") as? FragmentSettingsOptions

                    val pinEnabled = state.showUserPin
                    val autoCheckInEnabled = state.autoCheckInEnabled

                    if (optionsFragment != null) {
                        optionsFragment.updateSettings(country, bookingDefaultSettings, floor, group, location, rbCountry, bookingDefaultRoomSettings, rbFloor, rbLocation, roomSettings, systemSettings, userFirstName, userLastName, webLocation, userPin, userId, autoCheckInEnabled, pinEnabled)
                    } else {
                        val newOptionsFragment = FragmentSettingsOptions()
                        // updateSettings is called before the transaction commits. The commit runs
                        // asynchronously, so the fragment receives its data before it is attached.
                        newOptionsFragment.updateSettings(country, bookingDefaultSettings, floor, group, location, rbCountry, bookingDefaultRoomSettings, rbFloor, rbLocation, roomSettings, systemSettings, userFirstName, userLastName, webLocation, userPin, userId, autoCheckInEnabled, pinEnabled)
                        fragment.childFragmentManager.beginTransaction()
                                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                                .replace(R.id.booking_fragment_container, newOptionsFragment, "fragment_settings_options")
                                .commit()
                    }

                    val activityLocal = fragment.activity

                    if (activityLocal != null) {
                        val toolbar = activityLocal.findViewById<Toolbar>(R.id.toolbarTop)
                        if (null != toolbar) {
                            val menu = toolbar.menu
                            if (null != menu) {
                                // The refresh action is hidden while the options state is shown.
                                val refresh = menu.findItem(R.id.actionRefresh)
                                refresh?.isVisible = false
                            }
                            toolbar.context.apply {
                                val themeResource = R.style.Condeco_Theme_Toolbar_Settings
                                // The drawable is resolved against a context wrapping the settings
                                // toolbar style, so theme attributes inside ic_home come from that
                                // style rather than the toolbar's own theme.
                                val themedContext = ContextThemeWrapper(this, themeResource)

                                toolbar.background = ContextCompat.getDrawable(themedContext, R.drawable.ic_home)
                            }
                        }
                    }

                    // Hides the toolbar only when both defaults are unset: the desk default equals
                    // SampleData.defaultSetting and the room default equals
                    // Defaults.emptyPlacement; the false branch leaves visibility unchanged.
                    when (
                        bookingDefaultSettings == SampleData.defaultSetting
                            && bookingDefaultRoomSettings == Defaults.emptyPlacement
                    ) {
                        true -> {
                            fragment.activity
                                ?.findViewById<Toolbar>(R.id.toolbarTop)
                                ?.apply {
                                    visibility = View.GONE
                                }
                        }

                        false -> {
                        }
                    }

                    // Removes the fragments under every tag in SETTINGS_FRAGMENT_TAGS other than
                    // the options one, so only the options fragment is kept for this state.
                    removeFragments(fragment.childFragmentManager, SETTINGS_FRAGMENT_TAGS - "fragment_settings_options")

                    // The title is cleared only while the fragment is visible to the user; the
                    // host that findHandler finds is cast to MainActivity.
                    if (fragment.userVisibleHint) {
                        findHandler(ActivityHost::class, listOf(fragment.parentFragment, fragment.activity))?.let {
                            (it as MainActivity).setScreenTitle("")
                        }
                    }
                }

                is SettingCountryViewState -> {
                    // Each item becomes an option model, checked only for the current preset, so
                    // the list marks the existing selection.
                    val initialPreset = state.initialPreset
                    (settingsView as FragmentSettings).showChoices(state.countries.asSequence().map(SwitchFunction(initialPreset, 13)).iterator(), "country_choice")
                }

                is SettingLocationViewState -> {
                    // Same option mapping as the country list, applied to the locations and shown
                    // under the location_choice tag.
                    val initialPreset = state.initialPreset
                    (settingsView as FragmentSettings).showChoices(state.locations.asSequence().map(SwitchFunction(initialPreset, 15)).iterator(), "location_choice")
                }

                is SettingGroupViewState -> {
                    // Groups use the same mapping under the group_choice tag.
                    val initialPreset = state.initialPreset
                    (settingsView as FragmentSettings).showChoices(state.groups.asSequence().map(SwitchFunction(initialPreset, 14)).iterator(), "group_choice")
                }

                is SettingFloorViewState -> {
                    val fragment = settingsView as FragmentSettings
                    val initialPreset = state.initialPreset
                    val mapTitle = state.buildingName
                    // Floors map straight to FloorOptionModel, checked when the floor equals
                    // initialPreset; the sequence is lazy, so models are built only as the
                    // receiver iterates, and the iterator can be walked once.
                    val floors = state.floors.asSequence().map { floor -> FloorOptionModel(floor == initialPreset, floor.name, floor) }.iterator()
                    val choiceSieges = fragment.childFragmentManager.findFragmentByTag("floor_choice") as? FragmentChoice

                    // An open floor dialog is refilled instead of a second one being shown.
                    if (choiceSieges != null) {
                        choiceSieges.setItems(floors)
                    } else {
                        val fragmentChoice = FragmentChoice.newInstance(2131558464, "floor_choice", mapTitle, null, false)
                                .apply {
                                    setItems(floors)
                                    setDialogStyle(2132018042)
                                    // With isCancelable false, a back press or an outside touch
                                    // does not dismiss the floor dialog.
                                    isCancelable = false
                                }

                        fragmentChoice.show(fragment.childFragmentManager, "floor_choice")
                    }
                }

                is RoomSettingCountryViewState -> {
                    // The room country list reuses the desk list's country_choice tag, and the
                    // room location list below reuses location_choice.
                    val initialPreset = state.initialPreset
                    (settingsView as FragmentSettings).showChoices(state.countries.asSequence().map(SwitchFunction(initialPreset, 12)).iterator(), "country_choice")
                }

                is RoomSettingLocationViewState -> {
                    val initialPreset = state.initialPreset
                    (settingsView as FragmentSettings).showChoices(state.locations.asSequence().map(SwitchFunction(initialPreset, 11)).iterator(), "location_choice")
                }
            }
        }
    }

    /**
     * Nothing happens when settingsDisposables reports disposed or when the top state is not the
     * options state, for example while a choice dialog is on top.
     */
    override fun saveSettings() {
        if (!settingsDisposables.isDisposed) {
            val stack = screenStack
            val current = when {
                stack.isNotEmpty() && stack.peek() is SettingsOptionsViewState -> stack.peek() as SettingsOptionsViewState
                else -> null
            }

            if (null == current)
                return

            // Save is refused only when a booking feature is on and both selections are
            // incomplete: desk fields are checked against SampleData empties, room fields against
            // Defaults empties. Example: desk booking on, all four desk fields set, rbCountry
            // empty: the desk half is complete, so it saves. With floor empty and rbLocation
            // empty, the error dialog is shown instead.
            val systemSettings = current.systemSettings
            val roomSystemSetting = current.roomSystemSetting

            // A booking feature is enabled, but neither the desk nor the room selection is complete
            if ((systemSettings.deskBookingAllowed || roomSystemSetting.roomBookingAllowed)
                    && (current.country == SampleData.emptyCountry
                            || current.location == SampleData.emptyLocation
                            || current.group == SampleData.emptyGroup
                            || current.floor == SampleData.emptyFloor)
                    && (current.rbCountry == Defaults.emptyCountry
                            || current.rbLocation == Defaults.emptyLocation)
            ) {
                val settingsView = view
                if (settingsView != null) {
                    val variousSettings = context.getString(R.string.settings_error_no_feature_selected)
                    (settingsView as FragmentSettings).showConfirmDialog(variousSettings, "", context.getString(R.string.ok))
                }

                return
            }

            val settingsView = view
            if (settingsView != null) {
                val fragment = settingsView as FragmentSettings
                val description = context.getString(R.string.progress_saving_settings)

                // An existing progress fragment just gets the new message; otherwise one is added
                // with its message in the arguments Bundle, which the fragment keeps across
                // recreation.
                val progress = fragment.childFragmentManager.findFragmentByTag("progress") as? FragmentProgress

                if (null != progress) {
                    progress.showMessage(description, "")
                } else {
                    val progressFragment = FragmentProgress()
                    progressFragment.arguments = Bundle().apply {
                        putCharSequence("arg_message", description)
                        putBoolean("arg_is_transparent", false)
                        putString("arg_announced_text", "")
                    }
                    fragment.childFragmentManager.beginTransaction()
                            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                            .add(R.id.booking_fragment_container, progressFragment, "progress")
                            .commit()
                }

                // Removes every other tag in SETTINGS_FRAGMENT_TAGS, leaving the progress fragment
                // up while saving.
                removeFragments(fragment.childFragmentManager, SETTINGS_FRAGMENT_TAGS - "progress")
            }

            // Inside apply, this is the options state, which onSettingsSaved receives, so the
            // error handler needs the qualified this@AndroidSettingsPresenter. view is read when
            // the save completes, and the nullable cast skips the callback if the view has been
            // detached by then.
            current.apply {
                val deskBookingAllowed = systemSettings.deskBookingAllowed
                val roomBookingAllowed = roomSystemSetting.roomBookingAllowed

                settingsDisposables.set(
                        interactor.persistDeskAndRoomSettings(deskBookingAllowed, roomBookingAllowed, country, location, group, floor, rbCountry, rbLocation, rbFloor)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ (view as FragmentSettings?)?.onSettingsSaved(this) },
                                        SettingsPresenterHandler(this@AndroidSettingsPresenter, 0x11))
                )
            }
        }
    }

    /**
     * Returns from a choice screen to the state below and never pops the last state. The nearest
     * SettingsOptionsViewState below is compared with the popped screen's initialPreset; when they
     * differ, the options state at that index is rebuilt from initialPreset.
     */
    override fun popState() {
        val stack = screenStack

        if (stack.size > 1) {
            val current = stack.pop()

            // Each choice screen writes its selection back into the closest options state below it
            when (current) {
                is SettingCountryViewState -> {
                    // indexOfLast finds the options state closest to the top of what remains.
                    val option = if (stack.isNotEmpty()) {
                        val index = stack.indexOfLast { it is SettingsOptionsViewState }
                        if (index >= 0) index to (stack[index] as SettingsOptionsViewState) else null
                    } else {
                        null
                    }

                    if (option != null) {
                        val (index, options) = option
                        // Example: options.country is A and the popped screen's initialPreset is
                        // B; fetchSettingsPreset resolves B, the result replaces country,
                        // location, group and floor at the same index, and the top state is drawn
                        // again.
                        if (options.country != current.initialPreset) {
                            rollbackDisposables.set(fetchSettingsPreset(countryRepository, current.initialPreset)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ preset ->
                                        screenStack[index] = options.copy(country = preset.country, location = preset.location, group = preset.group, floor = preset.floor)
                                        renderState(screenStack.peek())
                                    }, fatalError.withText { R.string.error_welcome_countries }))
                        }
                    }
                }

                is SettingLocationViewState -> {
                    val option = if (stack.isNotEmpty()) {
                        val index = stack.indexOfLast { it is SettingsOptionsViewState }
                        if (index >= 0) index to (stack[index] as SettingsOptionsViewState) else null
                    } else {
                        null
                    }

                    if (option != null) {
                        val (index, options) = option
                        if (options.location != current.initialPreset) {
                            val location = current.initialPreset
                            // The location carries its own country, and both are passed so the
                            // preset resolves the group and floor under them.
                            rollbackDisposables.set(fetchSettingsPreset(countryRepository, location.country, location)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ preset ->
                                        screenStack[index] = options.copy(country = preset.country, location = preset.location, group = preset.group, floor = preset.floor)
                                        renderState(screenStack.peek())
                                    }, fatalError.withText { R.string.error_welcome_countries }))
                        }
                    }
                }

                is SettingGroupViewState -> {
                    val option = if (stack.isNotEmpty()) {
                        val index = stack.indexOfLast { it is SettingsOptionsViewState }
                        if (index >= 0) index to (stack[index] as SettingsOptionsViewState) else null
                    } else {
                        null
                    }

                    if (option != null) {
                        val (index, options) = option
                        if (options.group != current.initialPreset) {
                            val group = current.initialPreset
                            // The group's country and location are read from its wsType location.
                            rollbackDisposables.set(fetchSettingsPreset(countryRepository, group.wsType.location.country, group.wsType.location, group)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ preset ->
                                        screenStack[index] = options.copy(country = preset.country, location = preset.location, group = preset.group, floor = preset.floor)
                                        renderState(screenStack.peek())
                                    }, fatalError.withText { R.string.error_welcome_countries }))
                        }
                    }
                }

                is SettingFloorViewState -> {
                    val option = if (stack.isNotEmpty()) {
                        val index = stack.indexOfLast { it is SettingsOptionsViewState }
                        if (index >= 0) index to (stack[index] as SettingsOptionsViewState) else null
                    } else {
                        null
                    }

                    if (option != null) {
                        val (index, options) = option
                        if (options.floor != current.initialPreset) {
                            // The floor needs no lookup: it is copied in synchronously and shown
                            // by the render after this when.
                            stack[index] = options.copy(floor = current.initialPreset)
                        }
                    }
                }

                is RoomSettingCountryViewState -> {
                    val option = if (stack.isNotEmpty()) {
                        val index = stack.indexOfLast { it is SettingsOptionsViewState }
                        if (index >= 0) index to (stack[index] as SettingsOptionsViewState) else null
                    } else {
                        null
                    }

                    if (option != null) {
                        val (index, options) = option
                        if (options.rbCountry != current.initialPreset) {
                            // Passing emptyLocation sends resolvePreset down its country path;
                            // only rbCountry, rbLocation and rbFloor are replaced, and the desk
                            // fields stay as they were.
                            rollbackDisposables.set(resolvePreset(current.initialPreset, Defaults.emptyLocation)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ preset ->
                                        screenStack[index] = options.copy(rbCountry = preset.country, rbLocation = preset.location, rbFloor = preset.floor)
                                        renderState(screenStack.peek())
                                    }, fatalError.withText { R.string.error_welcome_countries }))
                        }
                    }
                }

                is RoomSettingLocationViewState -> {
                    val option = if (stack.isNotEmpty()) {
                        val index = stack.indexOfLast { it is SettingsOptionsViewState }
                        if (index >= 0) index to (stack[index] as SettingsOptionsViewState) else null
                    } else {
                        null
                    }

                    if (option != null) {
                        val (index, options) = option
                        if (options.rbLocation != current.initialPreset) {
                            val location = current.initialPreset
                            // With a non-empty location, resolvePreset returns that location and
                            // its country without a lookup.
                            rollbackDisposables.set(resolvePreset(location.country, location)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ preset ->
                                        screenStack[index] = options.copy(rbCountry = preset.country, rbLocation = preset.location, rbFloor = preset.floor)
                                        renderState(screenStack.peek())
                                    }, fatalError.withText { R.string.error_welcome_countries }))
                        }
                    }
                }
            }

            // Renders the new top at once; in the asynchronous cases this first shows the old
            // options values, and the subscriber renders again once the preset arrives.
            renderState(stack.peek())
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
