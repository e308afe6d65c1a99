/*
 * Holds the whole state of the booking dates screen as one immutable ScreenState: the date range
 * and its slot selections, who the booking is for, the chosen country, location, group, floor,
 * workspace type and attribute filters, and the transient flags for searching, loading, errors,
 * popups and booking progress. Being a data class, each change is made with copy rather than by
 * mutation, so every change gives a separate value that can be compared by equality.
 * previousViewState nests another ScreenState inside this one, so states can form a chain. Most
 * transient flags have defaults, but teamRecords, preventSpecificSpaceRequests and
 * bookBestAvailable do not, so every caller must pass them.
 */
package app.ui.state

import app.model.LocalDateSlot
import app.model.SearchableAttributes
import app.model.WSType2
import app.ui.popup.PopupViewState
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * View state for Booking Dates Screen
 */
data class BookingDatesViewState(
    val start: LocalDate,
    val end: LocalDate,
    val settings: BookingDatesViewStateSettings,
    val selectedSlots: List<LocalDateSlot>,
    val currentSelectedSlot: LocalDateSlot,
    val disabledSlots: Set<LocalDateSlot>,
    val bookedSlots: List<LocalDateSlot>,
    val areBookedSlotsSelectable: Boolean,
    val weekEndDays: Set<DayOfWeek>,
    val bookingFor: Colleague,
    val canBookForOthers: Boolean,
    val country: Country,
    val location: Location,
    val groups: Collection<Group>,
    val floors: Collection<Floor>,
    val selectedGroup: Group,
    val selectedFloor: Floor,
    val wsType: WSType2,
    val selectedAttributes: Collection<SearchableAttributes>,
    val previousViewState: ScreenState,
    val isSearching: Boolean = false,
    val isSearchingBestAvailable: Boolean = false,
    val isLoading: Boolean = false,
    val canSelectSlot: Boolean = true,
    val nonBlockingError: Pair<Int?, Int>? = null,
    val isSlotSelected: Boolean = false,
    val teamRecords: List<Int>,
    val isShowingCalendar: Boolean = true,
    val bookingInProgress: Boolean = false,
    val popupViewState: PopupViewState = UnspecifiedResult.INSTANCE,
    val preventSpecificSpaceRequests: Boolean,
    val bookBestAvailable: Boolean
) : ScreenState() {
    /**
     * Builds a fresh state from only the required inputs and sets each transient flag to its
     * starting value: not searching or loading, slot selection allowed, no error, no slot
     * selected, calendar shown, no booking in progress, and popup set to
     * UnspecifiedResult.INSTANCE. These values repeat the primary constructor's defaults, so if a
     * default changes, this list must change with it, or the two ways of creating an initial state
     * will disagree.
     */
    constructor(
        start: LocalDate,
        end: LocalDate,
        settings: BookingDatesViewStateSettings,
        selectedSlots: List<LocalDateSlot>,
        currentSelectedSlot: LocalDateSlot,
        disabledSlots: Set<LocalDateSlot>,
        bookedSlots: List<LocalDateSlot>,
        areBookedSlotsSelectable: Boolean,
        weekEndDays: Set<DayOfWeek>,
        bookingFor: Colleague,
        canBookForOthers: Boolean,
        country: Country,
        location: Location,
        groups: Collection<Group>,
        floors: Collection<Floor>,
        selectedGroup: Group,
        selectedFloor: Floor,
        wsType: WSType2,
        selectedAttributes: Collection<SearchableAttributes>,
        previousViewState: ScreenState,
        teamRecords: List<Int>,
        preventSpecificSpaceRequests: Boolean,
        bookBestAvailable: Boolean
    ) : this(
        start = start,
        end = end,
        settings = settings,
        selectedSlots = selectedSlots,
        currentSelectedSlot = currentSelectedSlot,
        disabledSlots = disabledSlots,
        bookedSlots = bookedSlots,
        areBookedSlotsSelectable = areBookedSlotsSelectable,
        weekEndDays = weekEndDays,
        bookingFor = bookingFor,
        canBookForOthers = canBookForOthers,
        country = country,
        location = location,
        groups = groups,
        floors = floors,
        selectedGroup = selectedGroup,
        selectedFloor = selectedFloor,
        wsType = wsType,
        selectedAttributes = selectedAttributes,
        previousViewState = previousViewState,
        isSearching = false,
        isSearchingBestAvailable = false,
        isLoading = false,
        canSelectSlot = true,
        nonBlockingError = null,
        isSlotSelected = false,
        teamRecords = teamRecords,
        isShowingCalendar = true,
        bookingInProgress = false,
        popupViewState = UnspecifiedResult.INSTANCE,
        preventSpecificSpaceRequests = preventSpecificSpaceRequests,
        bookBestAvailable = bookBestAvailable
    )
}
