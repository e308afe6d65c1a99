/*
 * Turns a five-element tuple of booking-screen inputs into a bookings request on the stored
 * SearchWorkspacePresenter, for use as an RxJava mapping function. The constructor chosen fixes
 * kind, and kind decides how the tuple's fifth element and the stored extra value are read. Both
 * variants pick a floor the same way, then call loadBookings with the fixed country, location,
 * office settings, colleague and team desks. Kind 0 returns EmptyResult2 when there are no slots
 * and passes the service stream through unmapped. Kind 1 works out a next bookable date and maps
 * the result through BookingsResultMapper.
 */
package com.ixrania.deskbooking.application.main

import app.model.GroupDeskSettings
import app.model.LocalDateSlot
import app.model.SampleData
import app.model.WSType2
import app.ui.state.BookingDatesViewStateSettings
import app.ui.state.Options
import app.ui.state.ScreenState
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model.NTuple5
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.WorkSpaceType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

class FloorSelectionMapper : Function<NTuple5<*, *, *, *, *>, Observable<out Any>> {

    val workSpaceState: Options
    val service: SearchWorkspacePresenter
    val country: Country
    val location: Location
    val officeSettings: WSType2
    val colleague: Colleague
    val teamDesks: Set<LocalDateSlot>
    /**
     * Holds a Set<LocalDateSlot?> when kind is 0 and a GroupDeskSettings when kind is 1; mapTuple
     * casts it back by kind, so it must match.
     */
    val extra: Any
    val otherCountry: Country
    val filterLocation: Location
    val stateHolder: ScreenState

    // Selects which of the two mapping variants this instance runs
    val kind: Int

    /**
     * Kind 0 variant: extra is the preselected slot set, and the tuple's fifth element must be a
     * GroupDeskSettings.
     */
    constructor(service: SearchWorkspacePresenter, country: Country, location: Location, officeSettings: WSType2, colleague: Colleague, teamDesks: Set<LocalDateSlot>, extra: Set<LocalDateSlot?>, workSpaceState: Options, otherCountry: Country, filterLocation: Location, stateHolder: ScreenState
    ) {
        kind = 0
        this.workSpaceState = workSpaceState
        this.service = service
        this.country = country
        this.location = location
        this.officeSettings = officeSettings
        this.colleague = colleague
        this.teamDesks = teamDesks
        this.extra = extra
        this.otherCountry = otherCountry
        this.filterLocation = filterLocation
        this.stateHolder = stateHolder
    }

    /**
     * Kind 1 variant, told apart by the leading Options parameter and a GroupDeskSettings extra;
     * the tuple's fifth element must be a List<LocalDate>.
     */
    constructor(workSpaceState: Options, service: SearchWorkspacePresenter, country: Country, location: Location, officeSettings: WSType2, colleague: Colleague, teamDesks: Set<LocalDateSlot>, extra: GroupDeskSettings, otherCountry: Country, filterLocation: Location, stateHolder: ScreenState
    ) {
        kind = 1
        this.workSpaceState = workSpaceState
        this.service = service
        this.country = country
        this.location = location
        this.officeSettings = officeSettings
        this.colleague = colleague
        this.teamDesks = teamDesks
        this.extra = extra
        this.otherCountry = otherCountry
        this.filterLocation = filterLocation
        this.stateHolder = stateHolder
    }

    /**
     * Reads the tuple by position as settings, slots, floors, group, then the kind-specific fifth
     * element, and a wrong type in any position throws ClassCastException at its cast. Any kind
     * other than 0 falls through to the kind 1 path.
     */
    fun mapTuple(params: NTuple5<*, *, *, *, *>): Observable<out Any> {
        val workSpaceState: Options = workSpaceState
        val stateHolder: ScreenState = stateHolder
        val filterLocation: Location = filterLocation
        val otherCountry: Country = otherCountry
        when (kind) {
            0 -> {
                val settings: BookingDatesViewStateSettings = params.first as BookingDatesViewStateSettings
                val itemControl: List<LocalDateSlot?> =
                    params.second as List<LocalDateSlot?>
                val floorsControl: List<Floor> = params.third as List<Floor>
                val groupControl: Group = params.fourth as Group
                val deskSettings: GroupDeskSettings = params.fifth as GroupDeskSettings
                // Prefers the floor in the filter country and location whose id equals the current
                // default setting's id; stateHolder must be an Options or the cast throws.
                val matchingFloors = floorsControl.firstOrNull { floor: Floor ->
                    ((floor.group.wsType.location.country.id == otherCountry.id
                            && floor.group.wsType.location
                        .id == filterLocation.id)
                            && floor.id == (stateHolder as Options).defaultSetting.currentValue()?.id)
                }

                // Falls back to the first floor, and to SampleData.EMPTY_FLOOR when floorsControl
                // is empty, so a floor is always passed on.
                val effectiveFloor: Floor = matchingFloors
                    ?: floorsControl.firstOrNull()
                    ?: SampleData.EMPTY_FLOOR

                // With no slots the service is not called at all and a single EmptyResult2 is
                // emitted.
                if (itemControl.isEmpty()) {
                    return Observable.just(
                        EmptyResult2
                    )
                }

                // Kind 0 passes the stored slot set as the selection, an empty date list and today
                // as the date.
                return service.loadBookings(country, location, officeSettings
                    , groupControl,
                    effectiveFloor, colleague,
                    teamDesks, extra as Set<LocalDateSlot?>, itemControl, settings,
                    floorsControl, deskSettings, emptyList<LocalDate>(),
                    workSpaceState.selectedBookingType, LocalDate.now())
            }
        }
        val settings: BookingDatesViewStateSettings = params.first as BookingDatesViewStateSettings
        val itemControl: List<LocalDateSlot?> = params.second as List<LocalDateSlot?>
        val floorsControl: List<Floor> = params.third as List<Floor>
        val groupControl: Group = params.fourth as Group
        val deskSettings: List<LocalDate> = params.fifth as List<LocalDate>
        val matchingFloors = floorsControl.firstOrNull { floor: Floor ->
            ((floor.group.wsType.location.country.id == otherCountry.id
                    && floor.group.wsType.location
                .id == filterLocation.id)
                    && floor.id == (stateHolder as Options).defaultSetting.currentValue()?.id)
        }

        val effectiveFloor: Floor = matchingFloors
            ?: floorsControl.firstOrNull()
            ?: SampleData.EMPTY_FLOOR
        // Next bookable day: tomorrow, or the following Monday when weekends are excluded
        val nextDate = LocalDate.now().let { currentDate ->
            when {
                // includeWeekEnds is checked first, so a Friday with weekends included gives
                // Saturday. Without weekends, Friday plus 3 and Saturday plus 2 both land on
                // Monday, and Sunday takes the else branch, plus 1, also Monday.
                settings.includeWeekEnds -> currentDate.plusDays(1)
                currentDate.dayOfWeek == DayOfWeek.FRIDAY -> currentDate.plusDays(3)
                currentDate.dayOfWeek == DayOfWeek.SATURDAY -> currentDate.plusDays(2)
                else -> currentDate.plusDays(1)
            }
        }
        // A NorteVex booking with periodValue 0 starts with nothing selected. Otherwise nextDate is
        // preselected as an all-day slot.
        val selectedSet = if (workSpaceState.selectedBookingType == WorkSpaceType.NorteVex &&
            settings.periodValue == 0L
        ) emptySet<LocalDateSlot>() else setOf(LocalDateSlot(nextDate, BookingType.AllDay))
        // Unlike kind 0, the fifth tuple element goes in as the date list, nextDate replaces
        // today, and the result is mapped through BookingsResultMapper.
        return service.loadBookings(
            country, location, officeSettings, groupControl,
            effectiveFloor, colleague, teamDesks,
            selectedSet, itemControl, settings, floorsControl, extra as GroupDeskSettings,
            deskSettings, workSpaceState.selectedBookingType, nextDate
        ).map(BookingsResultMapper)
    }

    /**
     * Lets RxJava operators use the instance directly as a mapping function.
     */
    override fun apply(t1: NTuple5<*, *, *, *, *>): Observable<out Any>  = mapTuple(t1)
}
