/*
 * Acts as one RxJava Function whose behaviour is picked by the constructor's branch number, so a
 * single class serves many different stream steps for the workspace search presenter. apply casts
 * its input to the type that branch expects and returns either a finished state object or an
 * Observable/ObservableSource that loads data through repositories reached from the presenter.
 * Branches that share an input shape hand off to loadForState (screen states), loadForPair (pairs)
 * or loadWorkspaceTypeOption (room option preselection), and each of these switches on the same
 * branch value again. The branch must match what the caller feeds in, or a cast fails at runtime.
 * Branch 6 checks calendar slot clicks against weekly and monthly limits.
 */
package com.ixrania.deskbooking.application.main

import booking.SlotMatcher
import callbacks.ErrorConsumer
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.WorkSpaceType
import com.ixrania.condeco.remote.okhttp3.ReservationDatesMapper
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import com.google.common.base.Optional
import deskbooking.BookingResultFunction
import app.session.PredicateAdapter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.Objects
import java.util.TimeZone
import mapping.GroupsQuery
import mapping.ValueMapper
import app.model.Defaults
import model.Floors
import app.model.Prefs
import model.WorkingHours
import model.WorkstationType
import model.WsTypeOption
import model.withName
import options.OptionsFunction
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import app.prefs.SessionPrefs
import app.session.BookingRepository
import repository.RecentColleaguesCall
import repository.UserLoader
import repository.WorkspaceSectionsCall
import schedulers.AppSchedulers
import search.AttendeesBookingFunction
import selection.SelectionFunction
import schedulers.MainScheduler
import org.threeten.bp.temporal.TemporalAdjusters
import transform.SectionsMapper
import app.ui.state.BookingDatesViewState
import app.ui.state.OnBookForColleagueAction
import app.ui.state.OnCalendarSlotClicked
import app.ui.state.OnClearRecentColleagueAction
import app.ui.state.OnColleagueSelected
import app.ui.state.OnCountryOptionSelected
import app.ui.state.OnEndDateSelected
import app.ui.state.OnGroupOptionSelected
import app.ui.state.OnLocationOptionSelected
import app.ui.state.OnRoomCountryOptionSelected
import app.ui.state.OnRoomLocationOptionSelected
import app.ui.state.OnSearchColleague
import app.ui.state.Options
import app.ui.state.PreSelectRoomOption
import app.ui.state.ScreenState
import app.ui.state.ShowAttendeesViewState
import viewstate.ShowRoomOptionViewState
import workspace.WorkspaceTypesFunction

/**
 * branch fixes which arm apply and the helper methods take; presenter supplies the context, the
 * repositories and the view events. Input and output are typed Any, so the types are checked only
 * at runtime, through the casts in each arm.
 */
class TaggedFunction(
    val presenter: SearchWorkspacePresenter,
    val branch: Int,
) : Function<Any, Any> {

    /**
     * Used by branches 11 and 17. It reads the workspace type id from the preselected option and
     * maps each emission of observeTypes through OptionWorkspaceTypeMapper, with mode 0 for branch
     * 11 and 1 otherwise. Example: a compound key "3_17" gives id 17.
     */
    fun loadWorkspaceTypeOption(option: PreSelectRoomOption): Observable<*> {
        // Declared before the when so that both arms share the -1 fallback.
        var id = -1
        return when (branch) {
            11 -> {
                val repository = presenter.workspaceTypeRepository.value
                val compoundKey = option.wsType.compoundKey
                // the id is the last part of the compound key; it stays -1 when it can't be read
                try {
                    id = compoundKey.split('_').last().toInt()
                } catch (e: Exception) {
                }
                repository.observeTypes(id).map(OptionWorkspaceTypeMapper(option, 0))
            }
            else -> {
                val repository = presenter.workspaceTypeRepository.value
                val compoundKey = option.wsType.compoundKey
                // the id is the last part of the compound key; it stays -1 when it can't be read
                try {
                    id = compoundKey.split('_').last().toInt()
                } catch (e: Exception) {
                }
                repository.observeTypes(id).map(OptionWorkspaceTypeMapper(option, 1))
            }
        }
    }

    /**
     * Dispatches on branch, and every arm starts by casting o, so o must be the type that arm
     * expects. Branches 6 and 13 return a state or event object directly. The other arms return
     * reactive sources meant for flatMap-style operators.
     */
    override fun apply(o: Any): Any {
        return when (branch) {
            // Branch 0: fetches the workspace sections once from the current API on the
            // repository's scheduler, then combines them with the incoming list through
            // SectionsMapper in mode 7.
            0 -> {
                val sections = o as List<*>
                val repository = presenter.repository
                // singleOrError turns the API stream into a Single, which errors if the stream
                // completes without exactly one item.
                val api = repository.apiProvider.observeApi().singleOrError()
                val subscribed = api.flatMap(WorkspaceSectionsCall).subscribeOn(repository.scheduler)
                subscribed.map(SectionsMapper(7, sections))
            }

            // Branch 1: pairs each system settings emission with the incoming apiVersion string
            // through ValueMapper in mode 5.
            1 -> {
                val apiVersion = o as String
                presenter.systemSettingsRepository.value
                    .observeSystemSettings()
                    .map(ValueMapper(apiVersion, 5))
            }

            // Branch 2: looks up workspace types for the id taken from the first option's compound
            // key, then flatMaps each result with WorkspaceTypesFunction, which also gets the full
            // option collection.
            2 -> {
                val wsTypes = o as Collection<*>
                val repository = presenter.workspaceTypeRepository.value
                // An empty collection gives the key "0", so the id becomes 0, not -1.
                val firstType = wsTypes.firstOrNull() as WsTypeOption?
                val compoundKey = firstType?.compoundKey ?: "0"
                var id = -1
                // the id is the last part of the compound key; it stays -1 when it can't be read
                try {
                    id = compoundKey.split('_').last().toInt()
                } catch (e: Exception) {
                }
                repository.observeTypes(id).flatMap(WorkspaceTypesFunction(29, presenter, wsTypes))
            }

            // Branches 3, 14, 23, 25, 27 and 28 go through loadForPair; branches 4, 12, 22, 24, 26
            // and the else arm go through loadForState.
            3 -> loadForPair(o as Pair<*, *>)

            4 -> loadForState(o as ScreenState)

            // Branch 5: the cast only checks the action type; the recent colleagues are loaded
            // from the API and mapped to a state. onErrorReturn turns a failure into a state
            // through RecentColleaguesErrorMapper instead of ending the stream.
            5 -> {
                o as OnBookForColleagueAction
                val repository = presenter.repository
                val api = repository.apiProvider.observeApi().singleOrError()
                val recent = api.flatMap(RecentColleaguesCall).subscribeOn(repository.scheduler)
                recent.toObservable()
                    .map(RecentColleaguesMapper)
                    .map(RecentColleaguesStateMapper)
                    .onErrorReturn(RecentColleaguesErrorMapper)
                    .subscribeOn(AppSchedulers.io)
            }

            6 -> {
                // The input pair holds the current view state first and the click event second.
                val (viewState, clicked) = o as Pair<*, *>
                val event = clicked as OnCalendarSlotClicked
                val state = viewState as BookingDatesViewState
                val isSelected = event.isSelected
                // NorteVex bookings keep a single slot, so a new click replaces the list instead
                // of adding to it.
                val isNorteVex = state.previousViewState.selectedBookingType == WorkSpaceType.NorteVex
                val group = state.selectedGroup
                // The clicked slot is copied with the workspace type's multi-desk flag and the
                // selected group, so the checks and stored selection below see both.
                val slot = event.slot.copy(
                    bookMultipleDeskAllowed = state.wsType.bookMultipleDeskAllowed,
                    group = group)
                val slots = state.selectedSlots
                // updatedSlots is a new list. For other booking types it is the existing selection
                // plus this slot, so two selected slots become three.
                val updatedSlots = if (!isNorteVex) {
                    (slots + mutableListOf(slot)).toMutableList()
                } else {
                    mutableListOf(slot)
                }
                val settings = state.settings
                val date = slot.date
                // isSelected means the click landed on a slot that is already in the selection.
                if (isSelected) {
                    // the slot was already selected, so it is removed
                    slots.removeIf(PredicateAdapter(3, SlotMatcher(slot, 9)))
                    // sameSlots collects the remaining slots in the clicked slot's period: its
                    // month when a monthly cap is set, otherwise its Monday-based week. Example: a
                    // slot on Wednesday the 10th is deselected while Monday the 8th stays
                    // selected. A same-week slot is left, so selectedSlot stays this slot; with
                    // none left it resets to EMPTY_SLOT.
                    val sameSlots = if (settings.maxSlotsPerMonth > 0) {
                        slots.filter { it.date.monthValue == date.monthValue }
                    } else {
                        val weekStart = DayOfWeek.MONDAY
                        slots.filter {
                            it.date.with(TemporalAdjusters.previousOrSame(weekStart)) ==
                                date.with(TemporalAdjusters.previousOrSame(weekStart))
                        }
                    }
                    state.copy(
                        selectedSlots = slots,
                        selectedSlot = if (sameSlots.isEmpty()) Defaults.EMPTY_SLOT else slot,
                        shouldSaveSlot = true,
                        isDeselection = true)
                } else {
                    // This branch adds a slot. bookedSlots are the existing bookings, and
                    // FixedFlexi bookings are kept apart for the distinct-period counts.
                    val bookedSlots = state.bookedSlots
                    val fixedFlexiSlots = bookedSlots.filter { it.resourceType == ResourceType.FixedFlexi }
                    val maxSlotsPerWeek = settings.maxSlotsPerWeek
                    // periodType ordinal 0 applies only the weekly cap. Ordinal 1 applies the
                    // selectable-weeks window and then either a monthly or a weekly cap. Any other
                    // ordinal throws NoWhenBranchMatchedException.
                    when (settings.periodType.ordinal) {
                        0 -> {
                            // A weekly cap of 0 skips the check and the slot is accepted.
                            if (maxSlotsPerWeek != 0) {
                                // Only bookings with the same group id and the same group location
                                // id count toward the cap.
                                val groupSlots = bookedSlots.filter {
                                    it.group.id == group.id &&
                                        it.group.details.location.id == group.details.location.id
                                }
                                // The count must not exceed maxSlotsPerWeek: with a cap of 3, a
                                // count of 3 passes and a count of 4 rejects the click.
                                if (BookingRules.countWeekBookings(date, groupSlots, updatedSlots) > maxSlotsPerWeek) {
                                    // return leaves apply early. The rejected state records the
                                    // slot as selectedSlot but does not save it, leaves
                                    // selectedSlots unchanged, and shows a single message with an
                                    // empty second part.
                                    return state.copy(
                                        selectedSlot = slot,
                                        shouldSaveSlot = false,
                                        showValidationError = Pair(presenter.context.getString(2131952263), ""))
                                }
                            }
                            // The slot is also appended to the original list, while the returned
                            // state's selectedSlots becomes updatedSlots.
                            slots.add(slot)
                            state.copy(
                                selectedSlots = updatedSlots,
                                selectedSlot = slot,
                                shouldSaveSlot = true,
                                showValidationError = null,
                                isDeselection = false)
                        }

                        1 -> {
                            // hasMultiDeskBooking is true when an existing booking on the same
                            // date allows multiple desks; outside NorteVex it must also be of the
                            // clicked slot's type. It lets a click go past the monthly cap below.
                            val hasMultiDeskBooking = bookedSlots.any { booked ->
                                if (isNorteVex) {
                                    booked.date == date && booked.bookMultipleDeskAllowed
                                } else {
                                    booked.date == date && booked.type == slot.type && booked.bookMultipleDeskAllowed
                                }
                            }
                            val maxSelectableWeeks = settings.maxSelectableWeeks
                            val maxSlotsPerMonth = settings.maxSlotsPerMonth
                            // A positive monthly cap selects month-based counting; otherwise weeks
                            // are counted and the weekly cap applies.
                            if (maxSlotsPerMonth > 0) {
                                val groupSlots = bookedSlots.filter {
                                    it.group.id == group.id &&
                                        it.group.details.location.id == group.details.location.id
                                }
                                // Converting to sets removes duplicate dates before they are
                                // passed to the period count.
                                val bookedDates = groupSlots.map { it.date }.toSet()
                                val selectedDates = slots.map { it.date }.toSet()
                                val fixedFlexiDates = fixedFlexiSlots.map { it.date }.toSet()
                                // The click goes on only if the distinct-month count is at most
                                // maxSelectableWeeks. The count is built from booked, selected and
                                // FixedFlexi dates, the rollover flag and the selected week start.
                                // Example: a limit of 4 with a count of 5 falls to the two-message
                                // error in the else arm.
                                if (BookingRules.countDistinctMonths(
                                        settings.hasRolloverWeekStarted,
                                        state.selectedWeekStartDate,
                                        date,
                                        bookedDates,
                                        selectedDates,
                                        fixedFlexiDates,
                                        settings.maxSelectableWeeks) <= maxSelectableWeeks
                                ) {
                                    val monthGroupSlots = bookedSlots.filter {
                                        it.group.id == group.id &&
                                            it.group.details.location.id == group.details.location.id
                                    }
                                    // Going over the monthly cap is rejected unless
                                    // hasMultiDeskBooking is true. Example: with a cap of 8, a
                                    // count of 9 is rejected without a multi-desk booking on that
                                    // date and accepted with one.
                                    if (BookingRules.countMonthBookings(date, monthGroupSlots, updatedSlots) > maxSlotsPerMonth &&
                                        !hasMultiDeskBooking
                                    ) {
                                        // The rejection keeps the existing selection and
                                        // selectedSlot; only the save flag and the error change.
                                        state.copy(
                                            shouldSaveSlot = false,
                                            showValidationError = Pair(presenter.context.getString(2131952264), ""))
                                    } else {
                                        state.copy(
                                            selectedSlots = updatedSlots,
                                            selectedSlot = slot,
                                            shouldSaveSlot = true,
                                            showValidationError = null,
                                            isDeselection = false)
                                    }
                                } else {
                                    // maxSelectableWeeks is passed as a format argument to the
                                    // first message; the second message is a fixed string.
                                    state.copy(
                                        shouldSaveSlot = false,
                                        showValidationError = Pair(
                                            presenter.context.getString(2131952782, maxSelectableWeeks),
                                            presenter.context.getString(2131951923)))
                                }
                            } else {
                                // Weekly path when there is no monthly cap: it uses the same group
                                // filter and date sets as the monthly path, but counts distinct
                                // weeks.
                                val groupSlots = bookedSlots.filter {
                                    it.group.id == group.id &&
                                        it.group.details.location.id == group.details.location.id
                                }
                                val bookedDates = groupSlots.map { it.date }.toSet()
                                val selectedDates = slots.map { it.date }.toSet()
                                val fixedFlexiDates = fixedFlexiSlots.map { it.date }.toSet()
                                if (BookingRules.countDistinctWeeks(
                                        settings.hasRolloverWeekStarted,
                                        state.selectedWeekStartDate,
                                        date,
                                        bookedDates,
                                        selectedDates,
                                        fixedFlexiDates,
                                        settings.maxSelectableWeeks) <= maxSelectableWeeks
                                ) {
                                    // A weekly cap of 0 skips the cap check, and the click is
                                    // accepted at the end of this block.
                                    if (maxSlotsPerWeek != 0) {
                                        val weekGroupSlots = bookedSlots.filter {
                                            it.group.id == group.id &&
                                                it.group.details.location.id == group.details.location.id
                                        }
                                        // Over the weekly cap, the click is rejected with both
                                        // messages, except in the NorteVex case below, which
                                        // accepts only when the recount equals the cap.
                                        if (BookingRules.countWeekBookings(date, weekGroupSlots, updatedSlots) > maxSlotsPerWeek) {
                                            val recountGroupSlots = bookedSlots.filter {
                                                it.group.id == group.id &&
                                                    it.group.details.location.id == group.details.location.id
                                            }
                                            // return leaves apply early with whichever state the
                                            // condition picks.
                                            return if (BookingRules.countWeekBookings(date, recountGroupSlots, updatedSlots) == maxSlotsPerWeek &&
                                                isNorteVex
                                            ) {
                                                state.copy(
                                                    selectedSlots = updatedSlots,
                                                    selectedSlot = slot,
                                                    shouldSaveSlot = true,
                                                    showValidationError = null,
                                                    isDeselection = false)
                                            } else {
                                                state.copy(
                                                    shouldSaveSlot = false,
                                                    showValidationError = Pair(
                                                        presenter.context.getString(2131952263),
                                                        presenter.context.getString(2131951923)))
                                            }
                                        }
                                    }
                                    // Reached when the window check passes and the weekly cap is 0
                                    // or not exceeded.
                                    state.copy(
                                        selectedSlots = updatedSlots,
                                        selectedSlot = slot,
                                        shouldSaveSlot = true,
                                        showValidationError = null,
                                        isDeselection = false)
                                } else {
                                    // The selectable-weeks window was exceeded; the selection
                                    // stays unchanged and two messages are shown.
                                    state.copy(
                                        shouldSaveSlot = false,
                                        showValidationError = Pair(
                                            presenter.context.getString(2131952782, maxSelectableWeeks),
                                            presenter.context.getString(2131951923)))
                                }
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            // Branch 7: clears the stored recent colleagues, then emits OnBookForColleague with an
            // empty list. andThen subscribes to that Observable only after the Completable
            // completes, so a failed clear ends the stream with its error instead.
            7 -> {
                o as OnClearRecentColleagueAction
                val clear = (presenter.repository).clearRecentColleagues()
                val next = Observable.just(OnBookForColleague(emptyList()))
                Objects.requireNonNull(next, "next is null")
                clear.andThen(next).subscribeOn(AppSchedulers.io)
            }

            // Branch 8: saves the chosen colleague and then emits OnBookForColleagueSelected for
            // them, in the same order as branch 7. bookingDataSource must return a
            // BookingRepository, or the cast throws.
            8 -> {
                val action = o as OnColleagueSelected
                val source = presenter.bookingDataSource()
                val colleague = action.colleague
                val save = (source as BookingRepository).saveColleague(colleague)
                val next = Observable.just(OnBookForColleagueSelected(action.colleague))
                Objects.requireNonNull(next, "next is null")
                save.andThen(next).subscribeOn(AppSchedulers.io)
            }

            // Branch 9: loads the options for the chosen country, wraps them through
            // CountryOptionsMapper and subscribes on the IO scheduler.
            9 -> {
                val action = o as OnCountryOptionSelected
                val countryOptions = BookingRules.loadCountryOptions(presenter.bookingDataSource(), action.country)
                countryOptions.map(CountryOptionsMapper).toObservable().subscribeOn(AppSchedulers.io)
            }

            // Branch 10: hands the chosen location to the presenter's selection loading and
            // converts the result to an Observable.
            10 -> {
                val action = o as OnLocationOptionSelected
                presenter.loadSelection(action.location).toObservable()
            }

            // Branches 11 and 17 both use loadWorkspaceTypeOption; the mapper mode there tells
            // them apart.
            11 -> loadWorkspaceTypeOption(o as PreSelectRoomOption)

            12 -> loadForState(o as ScreenState)

            // Branch 13: builds the end-date event with a message chosen by comparing millisecond
            // times. A preferred start at or after the end picks the first string, otherwise the
            // second. Example: a start of 10:00 and an end of 09:00 picks the first.
            13 -> {
                val (viewState, selected) = o as Pair<*, *>
                val event = selected as OnEndDateSelected
                val state = viewState as ShowRoomOptionViewState
                val message = if (state.preferredStart.time >= state.end.time) {
                    presenter.context.getString(2131952766)
                } else {
                    presenter.context.getString(2131951923)
                }
                OnEndDateTimeSelected(message, event.selectedDate)
            }

            14 -> loadForPair(o as Pair<*, *>)

            // Branch 15: works like branch 9, but passes the country as roomCountry and maps with
            // RoomCountryOptionsMapper.
            15 -> {
                val action = o as OnRoomCountryOptionSelected
                val countryOptions = BookingRules.loadCountryOptions(
                    presenter.bookingDataSource(),
                    roomCountry = action.country)
                countryOptions.map(RoomCountryOptionsMapper).toObservable().subscribeOn(AppSchedulers.io)
            }

            // Branch 16: works like branch 10, but passes the location as roomLocation.
            16 -> {
                val action = o as OnRoomLocationOptionSelected
                presenter.loadSelection(roomLocation = action.location).toObservable()
            }

            17 -> loadWorkspaceTypeOption(o as PreSelectRoomOption)

            18 -> {
                // Branch 18: takes the settings, default setting, api version and flag, and
                // produces a six-value tuple that adds working hours and a group. settings and
                // apiVersion may be null and are passed on as they are.
                val (first, second, third, fourth) = o as Model.Quadruple<*, *, *, *>
                val settings = first as SystemSettings?
                val setting = second as DefaultSetting
                val apiVersion = third as String?
                val flag = fourth as Boolean
                val observable: Observable<*>
                // With a real default setting, working hours are loaded for its country, location
                // and group ids. A missing location or group falls back to the id of the matching
                // empty default.
                if (setting != Defaults.DEFAULT_SETTING) {
                    val source = presenter.bookingDataSource()
                    val countryId = setting.country.id
                    val location = setting.location
                    val locationId = (location ?: Defaults.EMPTY_LOCATION).id
                    val group = setting.group
                    val groupId = (group ?: Defaults.EMPTY_GROUP).id
                    observable = (source as BookingRepository)
                        .observeWorkingHours(countryId, locationId, groupId)
                        .i()
                        .map(OptionsFunction(13, settings, setting, apiVersion, flag))
                } else {
                    // With the default setting, nothing is loaded: EMPTY_WORKING_HOURS and the
                    // setting's group, or EMPTY_GROUP, fill the tuple directly.
                    observable = Observable.just(
                        Model.NTuple6(
                            settings,
                            setting,
                            apiVersion,
                            Defaults.EMPTY_WORKING_HOURS,
                            flag,
                            setting.group ?: Defaults.EMPTY_GROUP))
                }
                observable
            }

            19 -> {
                // Branch 19: destructures a six-value tuple in the same order branch 18 builds
                // one, then adds reservation dates for the setting's country and location through
                // ReservationDatesMapper.
                val (first, second, third, fourth, fifth, sixth) = o as Model.NTuple6<*, *, *, *, *, *>
                val settings = first as SystemSettings?
                val setting = second as DefaultSetting
                val apiVersion = third as String?
                val workingHours = fourth as WorkingHours
                val flag = fifth as Boolean
                val group = sixth as Group?
                val source = presenter.bookingDataSource()
                val countryId = setting.country.id
                val location = setting.location
                // Here a null location becomes id 0, while branch 18 uses the id of
                // EMPTY_LOCATION.
                val locationId = location?.id ?: 0
                (source as BookingRepository)
                    .observeReservationDates(countryId, locationId)
                    .map(ReservationDatesMapper(settings, setting, apiVersion, workingHours, flag, group, 4))
            }

            20 -> {
                // Branch 20: when the default setting has a location, it observes booked dates for
                // the chosen workspace type and maps them together with the selected date. Without
                // a location, it emits a seven-value tuple right away with an empty set of dates.
                val (first, second, third, fourth, fifth, sixth, seventh) =
                    o as SevenValueTuple<*, *, *, *, *, *, *>
                val settings = first as SystemSettings?
                val setting = second as DefaultSetting
                val apiVersion = third as String?
                val workingHours = fourth as WorkingHours?
                val workstationTypes = fifth as List<*>
                val flag = sixth as Boolean
                val group = seventh as Group?
                setting.location?.let {
                    val selectedDate = presenter.selectedDate
                    val zone = TimeZone.getDefault()
                    // Converts the presenter's selected Date into a LocalDate using the device's
                    // default time zone.
                    val date = selectedDate.formatDateOnly(zone).parseLocalDate()
                    val source = presenter.bookingDataSource()
                    val viewEvents = presenter.viewEvents
                    // The workspace type falls back in order: the setting's own type, then the
                    // first workstation type, then EMPTY_WORKSPACE_TYPE.
                    val wsType = setting.wsType
                        ?: (workstationTypes.firstOrNull() as WorkstationType?)
                        ?: Defaults.EMPTY_WORKSPACE_TYPE
                    BookingRules.observeBookedDates(source, viewEvents, wsType)
                        .map(BookedDatesMapper(setting, settings, date, group, apiVersion, workingHours, workstationTypes, flag))
                } ?: Observable.just(
                    SevenValueTuple(setting, settings, emptySet<Any>(), apiVersion, workingHours, workstationTypes, flag))
            }

            21 -> {
                // Branch 21: searches colleagues by term. ErrorConsumer in mode 9 turns an error
                // into a value, so the stream does not end on failure.
                val action = o as OnSearchColleague
                val search = presenter.repository.searchColleagues(action.term)
                val colleagues = search.map(ColleagueSearchMapper)
                colleagues.onErrorReturn(ErrorConsumer(9)).subscribeOn(AppSchedulers.io).toObservable()
            }

            22 -> loadForState(o as ScreenState)

            23 -> loadForPair(o as Pair<*, *>)

            24 -> loadForState(o as ScreenState)

            25 -> loadForPair(o as Pair<*, *>)

            26 -> loadForState(o as ScreenState)

            27 -> loadForPair(o as Pair<*, *>)

            28 -> loadForPair(o as Pair<*, *>)

            else -> loadForState(o as ScreenState)
        }
    }

    /**
     * Handles the branches whose input is a screen state and switches on branch again. Branch 12
     * from apply lands here too, and any branch not listed takes the workspace-type lookup in the
     * else arm.
     */
    fun loadForState(state: ScreenState): ObservableSource<*> {
        return when (branch) {
            // Branch 4: if the location-bookings path below does not apply, it emits a
            // QuickBookAction at once. That path runs when a selected slot falls today, and emits
            // SearchingBestAvailableEvent before its results.
            4 -> {
                val bookingState = state as BookingDatesViewState
                val slots = bookingState.selectedSlots
                // self-certification bookings are loaded when one of the selected slots is today
                if (slots.any { it.date.formatLocalDate() == LocalDate.now().formatLocalDate() }) {
                    val location = bookingState.location
                    if (location.enableSelfCertification) {
                        return presenter.repository
                            .observeLocationBookings(location)
                            .toObservable()
                            .flatMap(ToObservableMapper)
                            .map(ValueMapper(bookingState, 6))
                            .onErrorReturn(ErrorToStateMapper)
                            .subscribeOn(AppSchedulers.io)
                            .startWith(Observable.just(SearchingBestAvailableEvent.INSTANCE))
                    }
                }
                // This quick-book request is built from the current floor, group, multi-desk
                // setting and slots, with the default resource.
                val canBookMultipleDesks = bookingState.settings.canBookMultipleDesks
                val defaultResource = Defaults.DEFAULT_RESOURCE
                val selectedSlots = bookingState.selectedSlots
                val floor = bookingState.selectedFloor
                val group = bookingState.selectedGroup
                Observable.just(QuickBookAction(floor, group, canBookMultipleDesks, selectedSlots, defaultResource))
            }

            // Branch 12: loads groups for the selected country, location and workspace type. It
            // then chains group options, view state, selection, settings and options loading. The
            // stream starts with a loading state, and an error becomes a state through
            // ErrorToLoadingStateMapper.
            12 -> {
                val options = state as Options
                val country = options.selectedCountry
                val defaultSetting = options.defaultSetting
                val settingsCountry = defaultSetting.country
                // The default setting's country and location are kept apart from the selected ones
                // and passed to OptionsLoadedFunction; a missing location becomes EMPTY_LOCATION.
                val location = defaultSetting.location
                val settingsLocation = location ?: Defaults.EMPTY_LOCATION
                val source = presenter.bookingDataSource()
                val countryId = country.id
                val selectedLocation = options.selectedLocation
                val locationId = selectedLocation.id
                val wsType = options.selectedWorkspaceType
                val wsTypeId = wsType.id
                val repository = source as BookingRepository
                val api = repository.apiProvider.observeApi().singleOrError()
                // Uses the same single-API pattern as branch 0, with the query running on the
                // repository's scheduler.
                val groups = api.flatMap(GroupsQuery(countryId, locationId, wsTypeId, 2)).subscribeOn(repository.scheduler)
                val groupOptions = GroupOptionsFunction(presenter, country, selectedLocation, 1)
                val observable = groups.flatMapObservable(groupOptions)
                val apiVersion = options.apiVersion
                val withState = observable.map(ViewStateFunction(0, apiVersion, options))
                val withSelection = withState.flatMapSingle(
                    SelectionFunction(options, presenter, country, selectedLocation, wsType, 3))
                val colleague = options.bookingFor
                val settings = options.systemSettings
                // The second SelectionFunction uses mode 5 with the colleague and system settings,
                // after the mode 3 step that uses the workspace type.
                val withSettings = withSelection.flatMap(
                    SelectionFunction(apiVersion, presenter, colleague, selectedLocation, settings, 5))
                val attributes = options.selectedAttributes
                val selectedDates = options.selectedDates
                withSettings.flatMap(
                    OptionsLoadedFunction(
                        presenter,
                        country,
                        selectedLocation,
                        wsType,
                        colleague,
                        selectedDates,
                        attributes,
                        options,
                        settingsCountry,
                        settingsLocation,
                        state))
                    .onErrorReturn(ErrorToLoadingStateMapper)
                    .subscribeOn(AppSchedulers.io)
                    .startWith(Observable.just(LoadingGroupSettingsState(isLoading = true)))
            }

            // Branches 22 and 24 map each view event together with the state and differ only in
            // the mapper's mode argument.
            22 -> presenter.viewEvents.map(PrefsPairMapper2(state, 0))

            24 -> presenter.viewEvents.map(PrefsPairMapper2(state, 1))

            // Branch 26: searches workspaces for the room option and emits SearchingEvent first.
            // Results are observed on the main scheduler, and errors become a result through
            // ErrorResultMapper.
            26 -> {
                val roomState = state as ShowRoomOptionViewState
                val allFloors = Floors.ALL_FLOORS.withName(presenter.context.getString(2131951661))
                // The named ALL_FLOORS entry means no floor filter, so an empty floor list is
                // sent; any other floor is sent alone.
                val floors = if (roomState.floor == allFloors) emptyList() else listOf(roomState.floor)
                val repository = presenter.workspaceSearchRepository.value
                val now = Date()
                val preferredStart = roomState.preferredStart
                // A preferred start that is not after now is replaced by fallbackStart. Example: a
                // preferred start of 08:00 checked at 09:00 uses fallbackStart.
                val startDate = if (!preferredStart.after(now)) roomState.fallbackStart else preferredStart
                val roots = listOf(roomState.rootSingle)
                val capacity = roomState.capacity
                repository.searchWorkspaces(
                    startDate,
                    roomState.end,
                    roomState.rootType,
                    roots,
                    floors,
                    roomState.filterList,
                    capacity,
                    1,
                    roomState.wsType)
                    .flatMap(ViewStateFunction(1, presenter, roomState))
                    .map(SearchStateMapper)
                    .onErrorReturn(ErrorResultMapper)
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(MainScheduler.get())
                    .startWith(Observable.just(SearchingEvent.INSTANCE))
            }

            else -> {
                // Any other branch: reads the workspace types for the selected room workspace
                // type's id and turns each emitted collection into a set.
                val options = state as Options
                val repository = presenter.workspaceTypeRepository.value
                val compoundKey = options.selectedRbWorkspaceType.compoundKey
                var id = -1
                // the id is the last part of the compound key; it stays -1 when it can't be read
                try {
                    id = compoundKey.split('_').last().toInt()
                } catch (e: Exception) {
                }
                repository.observeTypes(id).map(CollectionToSetMapper)
            }
        }
    }

    /**
     * Handles the branches whose input is a Pair. Each arm destructures the pair and casts its
     * parts to the types that arm expects.
     */
    fun loadForPair(pair: Pair<*, *>): ObservableSource<*> {
        return when (branch) {
            // Branch 3: the pair holds an Optional token and an email. The stored user is loaded
            // through UserLoader on the repository's scheduler and combined with both by
            // ResultMapper.
            3 -> {
                val (first, second) = pair
                val token = first as Optional<*>
                val email = second as String
                val repository = presenter.userRepository.value
                val user = repository.store.observeUser()
                    .flatMap(UserLoader(repository))
                    .subscribeOn(repository.scheduler)
                user.flatMap(ResultMapper(6, token, presenter, email))
            }

            // Branch 14: on a group choice it loads workstations, then floors, then validates the
            // group, then loads slots. switchMap drops slot loading for an earlier emission once a
            // newer one arrives, and the stream starts with a loading state for that group.
            14 -> {
                val (viewState, action) = pair
                val event = action as OnGroupOptionSelected
                val state = viewState as BookingDatesViewState
                val country = state.country
                val attributes = state.selectedAttributes.toSet()
                val previous = state.previousViewState
                val systemSettings = previous.systemSettings
                val slots = state.selectedSlots.toSet()
                val group = event.group
                val source = presenter.bookingDataSource()
                val countryId = country.id
                val location = state.location
                val locationId = location.id
                val wsType = state.wsType
                val wsTypeId = wsType.id
                val groupId = group.id
                val workstations = (source as BookingRepository)
                    .loadWorkstations(countryId, locationId, wsTypeId, groupId)
                val mapped = workstations.map(WorkstationResultMapper)
                val floorsLoader = OptionsFunction(11, presenter, country, location, group)
                val floors = mapped.flatMapMaybe(floorsLoader)
                val apiVersion = previous.apiVersion
                val colleague = state.bookingFor
                val validation = GroupValidationFunction(apiVersion, presenter, colleague, location, group, systemSettings, state)
                val observable = floors.flatMapObservable(validation)
                val io = AppSchedulers.io
                // observeOn moves the later steps, including GroupSlotsFunction, onto the IO
                // scheduler.
                val observed = observable.observeOn(io)
                val teamRecords = state.teamRecords
                observed.switchMap(
                    GroupSlotsFunction(state, presenter, country, location, wsType, group, colleague, attributes, slots, teamRecords))
                    .onErrorReturn(GroupErrorMapper(group, 1))
                    .subscribeOn(io)
                    .startWith(Observable.just(LoadingGroupSettingsState(group, true)))
            }

            // Branch 23: creates a booking from the current selection and turns its result into
            // view states. SearchingEvent is emitted first, and errors become a state through
            // ViewStateErrorMapper in mode 0.
            23 -> {
                val (first, second) = pair
                val prefs = first as Prefs
                val state = second as BookingDatesViewState
                // hasTodaySlot checks only the calendar day and is passed to both
                // BookingResultFunction and BookingStateMapper.
                val hasTodaySlot = state.selectedSlots.any {
                    it.date.formatLocalDate() == LocalDate.now().formatLocalDate()
                }
                // The prefs must be a SessionPrefs here, or the cast throws.
                val sessionPrefs = prefs as SessionPrefs
                val features = com.bumptech.glide.c_2.b(sessionPrefs.apiVersion())
                val repository = presenter.repository
                val locationId = state.location.id
                val groupId = state.selectedGroup.id
                val floor = state.selectedFloor
                val floorId = floor.id
                val wsTypeId = state.wsType.id
                val slots = state.selectedSlots
                val floorNum = floor.floorNum
                // The booking uses the selected location, group, floor, workspace type, slots and
                // attributes for the person in bookingFor.
                val booking = repository.createBooking(
                    state.bookingFor,
                    locationId,
                    groupId,
                    floorId,
                    wsTypeId,
                    slots,
                    state.selectedAttributes,
                    floorNum = floorNum)
                val bookingValidationEnabled = features.bookingValidationEnabled
                val result = booking.flatMap(BookingResultFunction(bookingValidationEnabled, sessionPrefs, presenter, state, hasTodaySlot))
                val withState = result.flatMap(BookingStateMapper(hasTodaySlot, presenter, state, 0))
                val listed = withState.map(ListStateMapper)
                listed.onErrorReturn(ViewStateErrorMapper(state, presenter, 0))
                    .subscribeOn(AppSchedulers.io)
                    .toObservable()
                    .startWith(Observable.just(SearchingEvent.INSTANCE))
            }

            // Branch 25: runs the same booking flow as 23, but the state is the view state behind
            // the attendees screen. Results go through AttendeesBookingFunction,
            // BookingStateMapper in mode 1 and DeskListFunction.
            25 -> {
                val (first, second) = pair
                val prefs = first as Prefs
                val state = (second as ShowAttendeesViewState).previousViewState
                val hasTodaySlot = state.selectedSlots.any {
                    it.date.formatLocalDate() == LocalDate.now().formatLocalDate()
                }
                val sessionPrefs = prefs as SessionPrefs
                val features = com.bumptech.glide.c_2.b(sessionPrefs.apiVersion())
                val repository = presenter.repository
                val locationId = state.location.id
                val groupId = state.selectedGroup.id
                val floor = state.selectedFloor
                val floorId = floor.id
                val wsTypeId = state.wsType.id
                val slots = state.selectedSlots
                val floorNum = floor.floorNum
                val booking = repository.createBooking(
                    state.bookingFor,
                    locationId,
                    groupId,
                    floorId,
                    wsTypeId,
                    slots,
                    state.selectedAttributes,
                    floorNum = floorNum)
                val bookingValidationEnabled = features.bookingValidationEnabled
                val result = booking.flatMap(AttendeesBookingFunction(bookingValidationEnabled, sessionPrefs, presenter, state))
                val withState = result.flatMap(BookingStateMapper(hasTodaySlot, presenter, state, 1))
                val listed = withState.map(DeskListFunction)
                listed.onErrorReturn(ViewStateErrorMapper(state, presenter, 1))
                    .subscribeOn(AppSchedulers.io)
                    .toObservable()
                    .startWith(Observable.just(SearchingEvent.INSTANCE))
            }

            // Branch 27: uses only the first pair element as Options. Results and errors are
            // wrapped by ResultMapper2, with modes 2/3 for groups and 0/1 for team groups.
            27 -> {
                val (viewState) = pair
                val options = viewState as Options
                val ordinal = options.selectedBookingType.ordinal
                // booking types 2 and 3 load their list from the booking repository
                if (ordinal != 2 && ordinal != 3) {
                    presenter.groupRepository.value
                        .observeGroups()
                        .map(LocationListMapper2)
                        .map(ResultMapper2(options, 2))
                        .onErrorReturn(ResultMapper2(options, 3))
                        .subscribeOn(AppSchedulers.io)
                } else {
                    (presenter.repository)
                        .observeTeamGroups()
                        .map(LocationListMapper)
                        .map(ResultMapper2(options, 0))
                        .onErrorReturn(ResultMapper2(options, 1))
                        .subscribeOn(AppSchedulers.io)
                }
            }

            else -> {
                // Branch 28 and any other branch: loads locations for the selected room country.
                // For booking types 2 and 3 it loads them for the selected country instead,
                // through bookingDataSource. ResultMapper2 modes 6/7 or 4/5 wrap the results and
                // errors.
                val (viewState) = pair
                val options = viewState as Options
                val ordinal = options.selectedBookingType.ordinal
                val observable: Observable<*>
                // booking types 2 and 3 load their list from the booking repository
                if (ordinal != 2 && ordinal != 3) {
                    observable = presenter.roomLocationRepository.value
                        .observeLocations(options.selectedRbCountry.id)
                        .map(LocationListMapper4)
                        .map(ResultMapper2(options, 6))
                        .onErrorReturn(ResultMapper2(options, 7))
                        .subscribeOn(AppSchedulers.io)
                } else {
                    val source = presenter.bookingDataSource()
                    val countryId = options.selectedCountry.id
                    observable = (source as BookingRepository)
                        .observeLocations(countryId)
                        .map(LocationListMapper3)
                        .map(ResultMapper2(options, 4))
                        .onErrorReturn(ResultMapper2(options, 5))
                        .subscribeOn(AppSchedulers.io)
                }
                observable
            }
        }
    }
}
