/*
 * Turns a checked option in a picker into a change to the owning presenter's stack of view states.
 * For desk selection it finds the newest DeskViewState in viewStates and replaces it with a copy
 * on the chosen floor in a loading state. It then shows that copy and starts an Rx load, whose
 * consumers receive the stack index and the state as it was before the change. For settings it
 * finds the newest state whose type matches the option, swaps in a new state holding the same list
 * with the chosen option as preset, and then calls popState. The who-is-in screen only resets its
 * view state, both when an item is checked and when the picker is dismissed.
 */
package app.desk.floorplan

import solderix.SelectDeskPresenter
import app.booking.selection.AndroidSettingsPresenter
import app.booking.selection.CountryOptionModel
import app.booking.selection.GroupOptionModel
import app.booking.selection.LocationOptionModel
import app.booking.selection.RoomCountryOptionModel
import app.booking.selection.RoomFloorOptionModel
import app.booking.selection.RoomLocationOptionModel
import app.booking.selection.RoomSettingCountryViewState
import app.booking.selection.RoomSettingLocationViewState
import app.booking.selection.SettingCountryViewState
import app.booking.selection.SettingFloorViewState
import app.booking.selection.SettingGroupViewState
import app.booking.selection.SettingLocationViewState
import app.booking.selection.FloorOptionModel as SettingsFloorOptionModel
import app.colleague.ScheduleErrorConsumer
import app.desk.whoisin.WhoIsInPresenter
import app.listeners.choice.CheckedListener
import app.model.CheckableItem
import app.model.FloorOptionModel
import app.model.SampleData
import app.search.DeskBookingOperations
import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import com.ixrania.deskbooking.application.main.DeskBookingConsumer
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import schedulers.IoScheduler
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import schedulers.MainScheduler
import net.grandcentrix.thirtyinch.TiFragment

/**
 * Routes a checked-item change to the presenter of the screen that owns it. The value of kind
 * decides which fragment type fragment is cast to: 0 is FragmentSoldeRixContainer, 1 is
 * FragmentSettings, and anything else is FragmentWhoIsInDeskPlan. A mismatch throws
 * ClassCastException at the first cast.
 */
class SelectionListener(
    val fragment: TiFragment<*, *>,
    val kind: Int
) : CheckedListener {
    /**
     * In the desk and settings branches, unchecked models, unknown tags and unexpected model types
     * are ignored. The who-is-in branch resets without looking at the model or the tag.
     */
    override fun onChecked(model: CheckableItem, tag: String) {
        when (kind) {
            0 -> {
                // A reload starts only when a floor choice is checked and the model is the
                // app.model FloorOptionModel, not the settings FloorOptionModel imported under
                // another name.
                if (tag == "floor_choice" && model.isChecked) {
                    if (model is FloorOptionModel) {
                        val presenter =
                            (fragment as FragmentSoldeRixContainer).presenter.get() as SelectDeskPresenter
                        val chosenFloor = model.floor
                        // viewStates is the presenter's own list, so every write below changes
                        // what the presenter holds.
                        val backStack = presenter.viewStates
                        if (backStack.isNotEmpty()) {
                            // Last desk state on the back stack, with its index
                            var backStackDeskViewState: Pair<Int, DeskViewState>? = null
                            var lastIndex = -1
                            // The iterator starts past the end and walks toward index 0, so the
                            // first match is the newest DeskViewState. After previous() returns
                            // the element at index i, nextIndex() is i. Example: on [Title, Desk,
                            // Title] the first previous() returns the Title at 2, the second
                            // returns the Desk at 1, and lastIndex becomes 1.
                            val iterator = backStack.listIterator(backStack.size)
                            while (iterator.hasPrevious()) {
                                if (iterator.previous() is DeskViewState) {
                                    lastIndex = iterator.nextIndex()
                                    break
                                }
                            }
                            // A lastIndex of -1 means no DeskViewState was found. In that case the
                            // stack, the screen and the subscriptions all stay as they were.
                            if (lastIndex >= 0) {
                                backStackDeskViewState =
                                    Pair(lastIndex, backStack[lastIndex] as DeskViewState)
                            }
                            if (backStackDeskViewState != null) {
                                val selectedFloorIndex = backStackDeskViewState.first
                                val selectedDeskViewState = backStackDeskViewState.second
                                // The copy keeps every other field of the old state but clears the
                                // chosen slots, desks and preset resources, and sets
                                // selectedResource to SampleData.emptyDeskStatus. It also switches
                                // to the chosen floor and sets floorPlanLoading to true until the
                                // load below delivers.
                                val newDeskViewState = selectedDeskViewState.copy(
                                    selectedSlots = emptyList(),
                                    floor = chosenFloor,
                                    floorPlanLoading = true,
                                    presetResources = emptyMap(),
                                    selectedDesks = emptyList(),
                                    selectedResource = SampleData.emptyDeskStatus
                                )
                                // The state is replaced at its own index rather than pushed, so
                                // any states above it stay where they are. showState renders the
                                // new state even when it is not the top of the stack.
                                backStack[selectedFloorIndex] = newDeskViewState
                                presenter.showState(newDeskViewState)

                                // The work inside flatMapSingle runs on the IO scheduler, and
                                // results and errors arrive on the main thread. Both consumers get
                                // the old selectedDeskViewState, not the loading copy, together
                                // with the stack index and the chosen floor. The operations object
                                // is cast unchecked to an Rx Function.
                                val disposable = presenter.flow
                                    .flatMapSingle(
                                        DeskBookingOperations(
                                            9,
                                            presenter,
                                            selectedDeskViewState,
                                            chosenFloor
                                        ) as Function<Any, SingleSource<Any>>
                                    )
                                    .subscribeOn(IoScheduler.scheduler)
                                    .observeOn(MainScheduler.mainThread())
                                    .subscribe(
                                        DeskBookingConsumer(
                                            presenter,
                                            selectedFloorIndex,
                                            selectedDeskViewState,
                                            chosenFloor,
                                            2
                                        ),
                                        ScheduleErrorConsumer(
                                            presenter,
                                            selectedDeskViewState,
                                            selectedFloorIndex,
                                            2
                                        )
                                    )

                                // The presenter's norteVexSubscription owns this subscription's
                                // lifetime.
                                presenter.norteVexSubscription.add(disposable)
                            }
                        }
                    }
                }
            }
            // Each settings tag handles a desk option model and, for floor, location and country,
            // a room variant as well. Every handled branch ends with popState, whether or not a
            // matching state was found to update.
            1 -> {
                when (tag) {
                    "floor_choice" -> {
                        // Only the settings FloorOptionModel imported under its other name updates
                        // a state here. The room floor variant only pops.
                        if (model.isChecked && model is SettingsFloorOptionModel) {
                            val presenter =
                                (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                            val floorOptionModel = model.floor
                            val screenStack = presenter.screenStack
                            // Uses the same backward search as the desk branch: the first
                            // SettingFloorViewState found from the top wins, and if none is found
                            // the value stays null.
                            var settingFloorViewState: Pair<Int, SettingFloorViewState>? = null
                            if (screenStack.isNotEmpty()) {
                                var lastIndex = -1
                                val iterator = screenStack.listIterator(screenStack.size)
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous() is SettingFloorViewState) {
                                        lastIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                                if (lastIndex >= 0) {
                                    settingFloorViewState =
                                        Pair(lastIndex, screenStack[lastIndex] as SettingFloorViewState)
                                }
                            }

                            if (settingFloorViewState != null) {
                                val index = settingFloorViewState.first
                                val selectFloorState = settingFloorViewState.second

                                // floors and buildingName are carried over from the found state,
                                // and the chosen floor becomes initialPreset. Its position in the
                                // stack does not change.
                                screenStack[index] =
                                    SettingFloorViewState(
                                        floors = selectFloorState.floors,
                                        initialPreset = floorOptionModel,
                                        buildingName = selectFloorState.buildingName
                                    )
                            }

                            // popState then leaves the picker screen, so the state just updated is
                            // what the user comes back to, provided it sits below the picker.
                            presenter.popState()
                        } else if (model.isChecked && model is RoomFloorOptionModel) {
                            val presenter =
                                (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                            val screenStack = presenter.screenStack
                            // Walks the stack without replacing any state
                            if (screenStack.isNotEmpty()) {
                                val iterator = screenStack.listIterator(screenStack.size)
                                while (iterator.hasPrevious()) {
                                    iterator.previous()
                                }
                            }
                            // For a room floor choice the stack is never written, so popState is
                            // the only effect.
                            presenter.popState()
                        }
                    }
                    "group_choice" -> {
                        // Groups have only one option model, so a checked option of any other type
                        // under this tag is ignored.
                        if (model.isChecked && model is GroupOptionModel) {
                            val presenter =
                                (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                            val groupOptionModel = model.group
                            val screenStack = presenter.screenStack

                            // Search from the top for the newest SettingGroupViewState, the same
                            // way as for floors.
                            var settingGroupViewState: Pair<Int, SettingGroupViewState>? = null
                            if (screenStack.isNotEmpty()) {
                                var lastIndex = -1
                                val iterator = screenStack.listIterator(screenStack.size)
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous() is SettingGroupViewState) {
                                        lastIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                                if (lastIndex >= 0) {
                                    settingGroupViewState =
                                        Pair(lastIndex, screenStack[lastIndex] as SettingGroupViewState)
                                }
                            }

                            if (settingGroupViewState != null) {
                                val index = settingGroupViewState.first
                                val sGroupViewState = settingGroupViewState.second

                                // The new state takes the groups list from the old one and the
                                // chosen group as its second argument, at the same index.
                                screenStack[index] =
                                    SettingGroupViewState(sGroupViewState.groups, groupOptionModel)
                            }
                            // popState runs even when no group state was found, so the picker
                            // still closes.
                            presenter.popState()
                        }
                    }
                    "location_choice" -> {
                        // The location tag handles the settings LocationOptionModel here and
                        // RoomLocationOptionModel below. Each writes only its own view state type.
                        if (model.isChecked && model is LocationOptionModel) {
                            val presenter =
                                (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                            val locationOptionModel = model.location
                            val screenStack = presenter.screenStack

                            // Search from the top for the newest SettingLocationViewState.
                            // RoomSettingLocationViewState entries are not matched here.
                            var settingLocationViewState: Pair<Int, SettingLocationViewState>? = null
                            if (screenStack.isNotEmpty()) {
                                var lastIndex = -1
                                val iterator = screenStack.listIterator(screenStack.size)
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous() is SettingLocationViewState) {
                                        lastIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                                if (lastIndex >= 0) {
                                    settingLocationViewState =
                                        Pair(lastIndex, screenStack[lastIndex] as SettingLocationViewState)
                                }
                            }

                            if (settingLocationViewState != null) {
                                val index = settingLocationViewState.first
                                val settingsState = settingLocationViewState.second

                                // The list stays and the chosen option becomes the preset, as in
                                // the room variant below.
                                screenStack[index] =
                                    SettingLocationViewState(
                                        settingsState.locations,
                                        locationOptionModel
                                    )
                            }

                            // popState closes the picker after the location update, or without any
                            // update when no matching state exists.
                            presenter.popState()
                        } else if (model.isChecked && model is RoomLocationOptionModel) {
                            // The room variant follows the same search, replace and pop steps, but
                            // with RoomSettingLocationViewState.
                            val presenter =
                                (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                            val locationOptionModel = model.location
                            val screenStack = presenter.screenStack

                            // Search from the top for the newest RoomSettingLocationViewState.
                            var settingLocationViewState: Pair<Int, RoomSettingLocationViewState>? = null
                            if (screenStack.isNotEmpty()) {
                                var lastIndex = -1
                                val iterator = screenStack.listIterator(screenStack.size)
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous() is RoomSettingLocationViewState) {
                                        lastIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                                if (lastIndex >= 0) {
                                    settingLocationViewState =
                                        Pair(lastIndex, screenStack[lastIndex] as RoomSettingLocationViewState)
                                }
                            }

                            if (settingLocationViewState != null) {
                                val index = settingLocationViewState.first
                                val settingsState = settingLocationViewState.second

                                // The locations list is kept and the chosen location is passed as
                                // the second argument.
                                screenStack[index] =
                                    RoomSettingLocationViewState(
                                        settingsState.locations,
                                        locationOptionModel
                                    )
                            }

                            // popState closes the room location picker whether or not a state was
                            // replaced.
                            presenter.popState()
                        }
                    }
                    "country_choice" -> {
                        // Country choices follow the same pattern: the settings CountryOptionModel
                        // updates SettingCountryViewState, and RoomCountryOptionModel updates
                        // RoomSettingCountryViewState.
                        if (model.isChecked && model is CountryOptionModel) {
                            val presenter =
                                (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                            val countryOptionModel = model.country
                            val screenStack = presenter.screenStack

                            // Search from the top for the newest SettingCountryViewState.
                            var settingCountryViewState: Pair<Int, SettingCountryViewState>? = null
                            if (screenStack.isNotEmpty()) {
                                var lastIndex = -1
                                val iterator = screenStack.listIterator(screenStack.size)
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous() is SettingCountryViewState) {
                                        lastIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                                if (lastIndex >= 0) {
                                    settingCountryViewState =
                                        Pair(lastIndex, screenStack[lastIndex] as SettingCountryViewState)
                                }
                            }

                            if (settingCountryViewState != null) {
                                val index = settingCountryViewState.first
                                val settingsState = settingCountryViewState.second
                                // The list stays and the chosen country becomes the preset, as
                                // in RoomSettingCountryViewState below.
                                screenStack[index] =
                                    SettingCountryViewState(
                                        settingsState.countries,
                                        countryOptionModel
                                    )
                            }

                            // popState closes the country picker after the replacement, or without
                            // one.
                            presenter.popState()
                        } else if (model.isChecked && model is RoomCountryOptionModel) {
                            // Room country choice: search for RoomSettingCountryViewState, replace
                            // it, then pop.
                            val presenter =
                                (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                            val countryOptionModel = model.country
                            val screenStack = presenter.screenStack

                            // Search from the top for the newest RoomSettingCountryViewState.
                            var settingCountryViewState: Pair<Int, RoomSettingCountryViewState>? = null
                            if (screenStack.isNotEmpty()) {
                                var lastIndex = -1
                                val iterator = screenStack.listIterator(screenStack.size)
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous() is RoomSettingCountryViewState) {
                                        lastIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                                if (lastIndex >= 0) {
                                    settingCountryViewState =
                                        Pair(lastIndex, screenStack[lastIndex] as RoomSettingCountryViewState)
                                }
                            }

                            if (settingCountryViewState != null) {
                                val index = settingCountryViewState.first
                                val settingsState = settingCountryViewState.second
                                // The countries list is kept and the chosen country is passed as
                                // the second argument, at the same stack index.
                                screenStack[index] =
                                    RoomSettingCountryViewState(
                                        settingsState.countries,
                                        countryOptionModel
                                    )
                            }

                            // popState closes the room country picker whether or not a state was
                            // replaced.
                            presenter.popState()
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
                ((fragment as FragmentWhoIsInDeskPlan).presenter.get() as WhoIsInPresenter).resetViewState()
            }
        }
    }

    /**
     * Dismissal does nothing for kind 0. For kind 1 it drops one settings screen, and for other kinds
     * it resets the view state.
     */
    override fun onDismissed() {
        // Dismissal carries no model or tag, so each kind reacts the same way every time.
        when (kind) {
            0 -> {

            }
            // The settings presenter's screenStack is popped directly, without popState and
            // without a render call.
            1 -> {
                val presenter =
                    (fragment as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                // The size check keeps at least one screen on the stack. Example: at size 2 one
                // entry is removed, and at size 1 nothing happens.
                if (presenter.screenStack.size > 1)
                    presenter.screenStack.pop()
            }
            else -> {
                ((fragment as FragmentWhoIsInDeskPlan).presenter.get() as WhoIsInPresenter).resetViewState()
            }
        }
    }
}
