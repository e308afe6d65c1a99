/*
 * Hosts the settings screens, which are a stack of view states held by the presenter, and decides
 * what the system back button does. Back presses go from the activity dispatcher, registered in
 * onAttach, into handleBackPressed. That method either pops a selection screen and reconciles the
 * options screen beneath it, or checks a lone options screen against its defaults and completeness
 * before letting the press through. Reconciliation reloads options off the main thread and hands
 * the result, with the stack index found by findLastTypedWithIndex, to StackUpdateConsumer.
 * Dialogs, progress and choice lists are child fragments looked up by tag, so repeated calls skip
 * or reuse an existing one instead of stacking duplicates.
 */
package com.ixrania.deskbooking.application.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import app.arguments.BookingArgs
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import com.ixrania.condeco.domain.UserNotAuthorisedException
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.loadBookingOptions
import com.ixrania.deskbooking.fragments.FragmentChoice
import com.ixrania.deskbooking.fragments.FragmentProgress
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import app.booking2.AppComponent
import app.booking2.ServiceModule
import dialogue.DialogueHost
import schedulers.MainScheduler
import app.desk.floorplan.DialogListener
import app.desk.floorplan.SelectionListener
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.Stack
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import app.listeners.choice.CheckedListener
import app.model.CheckableItem
import app.model.Defaults as RoomSampleData
import app.model.SampleData
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import app.booking.selection.AndroidSettingsPresenter
import app.startup.ViewSlideAnimator as EnrollmentHolder
import app.booking.selection.RoomSettingCountryViewState
import app.booking.selection.RoomSettingLocationViewState
import app.booking.selection.SettingCountryViewState
import app.booking.selection.SettingFloorViewState
import app.booking.selection.SettingGroupViewState
import app.booking.selection.SettingLocationViewState
import app.booking.selection.SettingsOptionsViewState
import app.booking.selection.SettingsPresenterHandler
import app.booking.selection.StackUpdateConsumer
import compat.ColorResources
import schedulers.IoScheduler
import app.ui.state.DeskAction
import app.ui.state.ScreenMarker
import app.ui.state.SettingsContract
import utils.FragmentUtils

/**
 * The fragment implements DeskAction itself, which is the view type of its presenter;
 * handleBackPressed relies on this when it casts the presenter's view back to FragmentSettings.
 */
class FragmentSettings : TiFragment<AndroidSettingsPresenter, DeskAction>(), DeskAction, DialogueHost,
    BackPressedHandler {

    /**
     * Maps a requested interface to the object that serves it. Both dialog listener types share
     * settingsDependencies, choice checks go to settingsDependencyResolver, and any other type
     * yields null. KClass.cast throws ClassCastException if the mapped object does not implement
     * the requested type.
     */
    override fun resolve(forType: KClass<*>): Any? {
        return when (forType) {
            SettingsContract::class -> forType.cast(s.a())
            CheckedListener::class -> forType.cast(settingsDependencyResolver)
            BookingDialogueListener::class -> forType.cast(settingsDependencies)
            BookingDialogueCancelListener::class -> forType.cast(settingsDependencies)
            else -> null
        }
    }

    /**
     * The application-wide AppComponent must also be a ServiceModule, or this cast throws before
     * the presenter is built.
     */
    override fun providePresenter(): AndroidSettingsPresenter {
        val appComponent = AppComponent.get() as ServiceModule
        return AndroidSettingsPresenter(appComponent.appContext, appComponent)
    }

    /**
     * A single instance answers both the confirm and the cancel listener lookups in resolve.
     */
    @JvmField
    val settingsDependencies = DialogListener(this, 1)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. When handleBackPressed declines, the
        // callback disables itself before re-dispatching, so the same press reaches the next
        // handler instead of looping back here; it stays disabled afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(this) { if (!handleBackPressed()) { isEnabled = false; requireActivity().onBackPressedDispatcher.onBackPressed() } }
    }


    /**
     * Returns true when the press is consumed here. A stack deeper than one screen is always
     * consumed. A single options screen passes the press on, unless it differs from its defaults
     * and is incomplete; then a warning dialog is shown instead.
     */
    override fun handleBackPressed(): Boolean {
        val settingsPresenter = s.a() as AndroidSettingsPresenter
        val screenStack = settingsPresenter.screenStack

        // Leaving a selection screen applies its value to the nearest options screen below it
        if (screenStack.size > 1) {
            // The top is removed before the search, so the options screen found below is the
            // nearest one beneath the screen being left.
            val screen = screenStack.pop() as ScreenMarker
            val repository = settingsPresenter.countryRepository
            // Each reload observer is added here, so the presenter keeps a handle that can dispose
            // of it before it completes.
            val rollbackDisposables = settingsPresenter.rollbackDisposables
            when (screen) {
                is SettingCountryViewState -> {
                    val found = screenStack.findLastTypedWithIndex<SettingsOptionsViewState>()
                    if (found != null) {
                        val (index, optionsScreen) = found
                        // Only a changed value starts a reload. For example, leaving the country
                        // screen with the country the options screen already holds does nothing
                        // beyond the pop and the render.
                        if (optionsScreen.country != screen.initialPreset) {
                            // Options are fetched on the IO scheduler and delivered on the main
                            // scheduler. StackUpdateConsumer receives the stack index and the old
                            // options screen. The numeric arguments to the consumer and the error
                            // handler differ in each branch.
                            val loadOptions = loadBookingOptions(
                                repository, screen.initialPreset
                            ).subscribeOn(IoScheduler.scheduler)
                            val scheduler: Scheduler = MainScheduler.get()
                            val single: Single<*> =
                                loadOptions.observeOn(scheduler)
                            val observer = ConsumerSingleObserver(
                                StackUpdateConsumer(settingsPresenter, index, optionsScreen, 0),
                                SettingsPresenterHandler(settingsPresenter, 6)
                            )
                            single.subscribe(observer)
                            rollbackDisposables.add(observer)
                        }
                    }
                }
                is SettingLocationViewState -> {
                    val found = screenStack.findLastTypedWithIndex<SettingsOptionsViewState>()
                    if (found != null) {
                        val (index, optionsScreen) = found
                        if (optionsScreen.location != screen.initialPreset) {
                            // This is the same reload as the country branch, with the country
                            // taken from the chosen location and the location passed as the new
                            // preset.
                            val loadOptions = loadBookingOptions(
                                repository, screen.initialPreset.country, screen.initialPreset
                            ).subscribeOn(IoScheduler.scheduler)
                            val scheduler: Scheduler = MainScheduler.get()
                            val single: Single<*> =
                                loadOptions.observeOn(scheduler)
                            val observer = ConsumerSingleObserver(
                                StackUpdateConsumer(settingsPresenter, index, optionsScreen, 1),
                                SettingsPresenterHandler(settingsPresenter, 7)
                            )
                            single.subscribe(observer)
                            rollbackDisposables.add(observer)
                        }
                    }
                }
                is SettingGroupViewState -> {
                    val found = screenStack.findLastTypedWithIndex<SettingsOptionsViewState>()
                    if (found != null) {
                        val (index, optionsScreen) = found
                        if (optionsScreen.group != screen.initialPreset) {
                            // The group reload walks the parent chain from the group through
                            // wsType.location to its country and passes all three levels.
                            val loadOptions = loadBookingOptions(
                                repository,
                                screen.initialPreset.wsType.location.country,
                                screen.initialPreset.wsType.location,
                                screen.initialPreset
                            ).subscribeOn(IoScheduler.scheduler)
                            val scheduler: Scheduler = MainScheduler.get()
                            val single: Single<*> =
                                loadOptions.observeOn(scheduler)
                            val observer = ConsumerSingleObserver(
                                StackUpdateConsumer(settingsPresenter, index, optionsScreen, 2),
                                SettingsPresenterHandler(settingsPresenter, 8)
                            )
                            single.subscribe(observer)
                            rollbackDisposables.add(observer)
                        }
                    }
                }
                is SettingFloorViewState -> {
                    val found = screenStack.findLastTypedWithIndex<SettingsOptionsViewState>()
                    if (found != null) {
                        val (index, optionsScreen) = found
                        if (optionsScreen.floor != screen.initialPreset) {
                            // Floor changes need no reload. The options entry is replaced at once
                            // with a copy holding the new floor, so the render below already shows
                            // it.
                            screenStack[index] = optionsScreen.copy(floor = screen.initialPreset)
                        }
                    }
                }
                is RoomSettingCountryViewState -> {
                    val found = screenStack.findLastTypedWithIndex<SettingsOptionsViewState>()
                    if (found != null) {
                        val (index, optionsScreen) = found
                        if (optionsScreen.rbCountry != screen.initialPreset) {
                            // A room country is resolved by the presenter together with
                            // RoomSampleData's empty location, not with a chosen location.
                            val emptyLocation = RoomSampleData.emptyLocation
                            val loadOptions = settingsPresenter.resolvePreset(
                                screen.initialPreset, emptyLocation
                            ).subscribeOn(IoScheduler.scheduler)
                            val scheduler: Scheduler = MainScheduler.get()
                            val single: Single<*> =
                                loadOptions.observeOn(scheduler)
                            val observer = ConsumerSingleObserver(
                                StackUpdateConsumer(settingsPresenter, index, optionsScreen, 3),
                                SettingsPresenterHandler(settingsPresenter, 9)
                            )
                            single.subscribe(observer)
                            rollbackDisposables.add(observer)
                        }
                    }
                }
                is RoomSettingLocationViewState -> {
                    val found = screenStack.findLastTypedWithIndex<SettingsOptionsViewState>()
                    if (found != null) {
                        val (index, optionsScreen) = found
                        if (optionsScreen.rbLocation != screen.initialPreset) {
                            // A room location is resolved with its own country and itself, again
                            // off the main thread.
                            val loadOptions = settingsPresenter.resolvePreset(
                                screen.initialPreset.country, screen.initialPreset
                            ).subscribeOn(IoScheduler.scheduler)
                            val scheduler: Scheduler = MainScheduler.get()
                            val single: Single<*> =
                                loadOptions.observeOn(scheduler)
                            val observer = ConsumerSingleObserver(
                                StackUpdateConsumer(settingsPresenter, index, optionsScreen, 4),
                                SettingsPresenterHandler(settingsPresenter, 10)
                            )
                            single.subscribe(observer)
                            rollbackDisposables.add(observer)
                        }
                    }
                }
                else -> {
                }
            }
            // Renders the new top right away. Any reload started above completes later on the main
            // thread, through the consumer that was given that entry's index.
            settingsPresenter.renderState(screenStack.peek())
            return true
        }

        // Reached with at most one screen on the stack. An empty stack, or a top that is not an
        // options screen, lets the press go through.
        var defaultOptions = screenStack.takeIf { it.isNotEmpty() }?.peek() as? SettingsOptionsViewState
            ?: return false


        val defaultSettings = defaultOptions.defaultSetting
        val country = defaultOptions.country
        val defaultCountry = defaultSettings.country
        val defaultLocation = defaultSettings.location
        val location = defaultOptions.location
        val defaultGroup = defaultSettings.group
        val group = defaultOptions.group
        val defaultFloor = defaultSettings.floor
        val floor = defaultOptions.floor

        val rbDefaultSettings = defaultOptions.roomDefaultSetting
        val rbCountry = defaultOptions.rbCountry
        val rbDefaultCountry = rbDefaultSettings.country
        val rbLocation = defaultOptions.rbLocation
        val rbDefaultLocation = rbDefaultSettings.location
        val rbFloor = defaultOptions.rbFloor
        val rbDefaultFloor = rbDefaultSettings.floor


        // Nothing differs from either the desk or the room defaults, so leaving needs no
        // completeness check.
        if (country == defaultCountry && location == defaultLocation && group == defaultGroup && floor == defaultFloor && rbCountry == rbDefaultCountry && rbLocation == rbDefaultLocation && rbFloor == rbDefaultFloor) return false

        // The warning is only shown when both the desk and the room selection are left incomplete
        val isValid = if (defaultOptions.systemSettings.deskBookingAllowed || defaultOptions.roomSystemSetting.roomBookingAllowed) {
            // A desk selection counts only when all four desk values are non-empty. Otherwise the
            // room country and location must both be set. For example, an empty desk floor with a
            // room country and location set gives true, and back proceeds.
            if (country != SampleData.emptyCountry && location != SampleData.emptyLocation && group != SampleData.emptyGroup && floor != SampleData.emptyFloor) true
            else rbCountry != RoomSampleData.emptyCountry && rbLocation != RoomSampleData.emptyLocation
        } else true
        // A complete configuration lets the press through; only an incomplete one stays and warns.
        if (isValid) return false

        // The warning goes through the presenter's attached view. If no view is attached, no
        // dialog appears, but the press is still consumed.
        val settingsView = settingsPresenter.view as DeskAction?
        if (settingsView != null) {
            val context = settingsPresenter.context
            val title = context.getString(R.string.not_valid_configuration)
            val positiveText = context.getString(R.string.dialog_yes)
            (settingsView as FragmentSettings).showConfirmDialog(title, "", positiveText)
        }
        return true
    }

    @JvmField
    val settingsDependencyResolver = SelectionListener(this, 1)

    /**
     * At most one error dialog exists at a time: a call made while one tagged TAG_ERROR is present
     * is dropped. The error is used only for its type. Unauthorised-user errors get an empty
     * negative label, and every other error gets a cancel label.
     */
    fun showError(title: String, message: String, error: Throwable) {
        if (childFragmentManager.findFragmentByTag(TAG_ERROR) != null) return
        if (error is UserNotAuthorisedException) FragmentUtils.showConfirmDialog(
            manager = childFragmentManager,
            title = title,
            message = message,
            negative = "",
            positive = getString(R.string.dialog_ok),
            tag = TAG_ERROR
        )
        else FragmentUtils.showConfirmDialog(
            manager = childFragmentManager,
            title = title,
            message = message,
            negative = getString(R.string.cancel),
            positive = getString(R.string.dialog_ok),
            tag = TAG_ERROR
        )
    }

    fun hideProgress() {
        // Does nothing when no progress fragment is present. The removal fades out, and the
        // fragment manager applies the commit asynchronously.
        val progress = childFragmentManager.findFragmentByTag("progress") as? FragmentProgress
        if (progress != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            transaction.remove(progress)
            transaction.commit()
        }
    }

    /**
     * After a save: the progress goes, the saved options show again and a snackbar confirms it.
     */
    fun onSettingsSaved(state: SettingsOptionsViewState) {
        hideProgress()
        (s.a() as AndroidSettingsPresenter).renderState(state)
        showSnackbar(getString(R.string.settings_saved))
    }

    fun showConfirmDialog(title: String, message: String, positiveText: String) {
        // The tag also serves as a guard, so repeated back presses don't stack warning dialogs.
        if (childFragmentManager.findFragmentByTag("defaults_settings") != null) {
            return
        }
        FragmentUtils.showSimpleDialog(
            childFragmentManager, title, message, positiveText,
            "defaults_settings"
        )
    }

    fun showSnackbar(message: String) {
        // view is null before onCreateView and after the view is destroyed; the message is then
        // silently dropped.
        view?.let { view: View -> FragmentUtils.showSnackbar(view, message) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView runs, and again on every view creation.
        EnrollmentHolder.enrollmentManager =
            com.microsoft.intune.mam.client.app.w_2.d(MAMEnrollmentManager::class.java) as MAMEnrollmentManager
        // The superclass result is discarded; the container built below is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        val root = FrameLayout(inflater.context).apply {

            layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            // The id gives fragment transactions a container to target inside this view.
            id = R.id.booking_fragment_container

            // White is resolved against the activity theme; requireActivity throws if the fragment
            // is not attached to an activity.
            setBackgroundColor(
                ColorResources.getColor(resources, android.R.color.white, requireActivity().theme)
            )
        }
        return root

    }

    /**
     * If a choice list with this tag already exists, it only receives the new items. Otherwise a
     * new one is built from the given layout and style resources. It is made non-cancelable, so
     * back presses and outside taps don't dismiss it, and it is shown under the tag.
     */
    fun showChoices(items: Iterator<*>, tag: String) {
        var choiceFragment: FragmentChoice? =
            childFragmentManager.findFragmentByTag(tag) as? FragmentChoice
        if (choiceFragment != null) {
            choiceFragment.setItems(items as Iterator<CheckableItem>)
        } else {
            choiceFragment = BookingArgs.newChoiceFragment(2131558450, tag)
            choiceFragment.setItems(items as Iterator<CheckableItem>)
            choiceFragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2132018042)
            choiceFragment.setCancelable(false)
            choiceFragment.show(childFragmentManager, tag)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * showError uses this tag to detect an error dialog that is already visible.
         */
        const val TAG_ERROR = "message"
    }
}

// Finds the topmost element of type T in the stack together with its index
private inline fun <reified T> Stack<*>.findLastTypedWithIndex(): Pair<Int, T>? {
    // An empty stack has nothing to search, so the function returns null at once.
    if (isEmpty()) return null
    var index = -1
    // The iterator starts past the last element and walks backwards, so the first match is the
    // topmost one. After previous() returns an element, nextIndex() equals that element's index.
    // For example, in [Options, Country] with T = Options, previous() returns Country, then
    // Options, and nextIndex() gives 0.
    val iterator = listIterator(size)
    while (iterator.hasPrevious()) {
        if (iterator.previous() is T) {
            index = iterator.nextIndex()
            break
        }
    }
    // An index still at -1 means no element of type T was found.
    if (index < 0) return null
    return Pair(index, get(index) as T)
}
