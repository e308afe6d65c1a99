package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SpaceBookingBinding
import android.util.SparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.CellWeekAllDay
import app.cells.CellWeekAllDayFactory
import app.cells.CellWeekDay
import app.cells.CellWeekDayFactory
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.recyclerview.VisibilityState
import widgets.ListItemAdapter
import app.model.LocalDateSlot
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Period
import app.model.WSType
import com.ixrania.deskbooking.R
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import rx.DisposableHolder
import utils.FragmentUtils
import kotlin.reflect.KClass

/**
 * The dates picker shown over the find-colleague and workspace search screens (tag
 * fragment_dates_selection): setup gives it the range, the chosen slots and the booking location;
 * its rows and buttons reach the host screen through CalendarFragmentKey.
 */
class FragmentCalendar : Fragment() {

    /** What the last setup gave; null until the first one. */
    var calendarData: TmpData? = null
        private set

    /** The calendar list's pending load (ColleagueResultConsumer clears it when the list arrives). */
    val loadingState = DisposableHolder()

    private var binding: SpaceBookingBinding? = null

    /** The chosen slots of the last setup, with their halves. */
    private var slots: List<LocalDateSlot> = emptyList()

    /** The range, chosen slots and booking location to show; what a caller leaves out is a plain all-day pick. */
    fun setup(
        now: LocalDate, end: LocalDate, weekStart: DayOfWeek, areWeekendsSelectable: Boolean, currentSelectedSlot: LocalDateSlot,
        selectedSlots: List<LocalDateSlot>, disabledSlots: Set<LocalDate>, occupiedSlots: List<LocalDate>,
        weekEndDays: Set<DayOfWeek>, bookingFor: Colleague, country: Country, location: Location, groups: Collection<Group>,
        floors: Collection<Floor>, wsType: WSType, selectedGroup: Group, selectedFloor: Floor,
        isAllDay: Boolean = true, periodType: Period = Period.Day, areOccupiedSlotsSelectable: Boolean = false,
        maxSlotsPerMonth: Int = Int.MAX_VALUE, maxSlotsPerWeek: Int = Int.MAX_VALUE, showInOfficeIcon: Boolean = false,
        canBookForOthers: Boolean = false, canSelectSlot: Boolean = true, isSearching: Boolean = false,
        isSearchingBestAvailable: Boolean = false, isLoading: Boolean = false, teamRecords: List<*> = emptyList<Any>(),
        bookingPeriod: BookingPeriod = BookingPeriod.AllDay, preventSpecificSpaceRequests: Boolean = false,
        bookBestAvailable: Boolean = false
    ) {
        slots = selectedSlots
        calendarData = TmpData(now, end, weekStart, isAllDay, periodType, areWeekendsSelectable, currentSelectedSlot,
            selectedSlots.map { it.date }, disabledSlots, occupiedSlots, areOccupiedSlotsSelectable, weekEndDays, bookingFor,
            country, location, groups, floors, wsType, maxSlotsPerMonth, maxSlotsPerWeek, showInOfficeIcon, canBookForOthers,
            canSelectSlot, isSearching, isSearchingBestAvailable, selectedGroup, selectedFloor, isLoading, teamRecords,
            bookingPeriod, preventSpecificSpaceRequests, bookBestAvailable)
        binding?.let { bind(it) }
    }

    /** The host of the given type above this screen (a parent fragment or the activity). */
    fun <T : Any> findFragment(type: KClass<T>): T? = FragmentUtils.findByType(this, type)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SpaceBookingBinding>(inflater, R.layout.fragment_calendar, container, false)
        this.binding = binding
        binding.viewGroup.setOnClickListener(SelectionClickListener(this, 2))
        binding.viewFloor.setOnClickListener(SelectionClickListener(this, 3))
        binding.includedStart.mButton.setOnClickListener(SelectionClickListener(this, 0))
        binding.includedEnd.mButton.setOnClickListener(SelectionClickListener(this, 1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bind(it) }
    }

    override fun onDestroyView() {
        loadingState.replace(null)
        binding = null
        super.onDestroyView()
    }

    /** The location rows show the chosen group and floor, described once the view is laid out. */
    private fun bind(binding: SpaceBookingBinding) {
        val data = calendarData ?: return
        binding.titleView.text = data.selectedGroup.name
        binding.subtitleView.text = data.selectedFloor.name
        // Its search button (the best available desk's shows only where the group books one), with its progress while searching.
        binding.includedStart.mButton.setText(R.string.search)
        FragmentUtils.showProgress(binding.includedStart, data.isSearching)
        binding.includedEnd.root.visibility = if (data.bookBestAvailable) View.VISIBLE else View.GONE
        binding.includedEnd.mButton.setText(R.string.book_best_available)
        binding.root.post(DeferredActionRunner(0, binding, this, data.selectedGroup, data.selectedFloor))
        // The days from now to the end: whole days, or a morning and an afternoon half each; a tapped day goes to the host (CalendarSlotHandler).
        fun state(type: BookingType, day: LocalDate) = if (slots.any { it.date == day && it.type == type }) VisibilityState.SELECTED else VisibilityState.SELECTABLE
        val days = generateSequence(data.now) { it.plusDays(1) }.takeWhile { !it.isAfter(data.end) }.map { day ->
            if (data.isAllDay) CellWeekAllDay(LocalDateSlot(day, BookingType.AllDay), state(BookingType.AllDay, day), true)
            else CellWeekDay(day, state(BookingType.Morning, day), state(BookingType.Evening, day), false, true, false) }.toMutableList<CellItem>()
        val factories = SparseArray<ViewHolderFactory>().apply { put(app.R.layout.cell_week_full_day, CellWeekAllDayFactory); put(app.R.layout.cell_week_day, CellWeekDayFactory) }
        binding.recyclerView.layoutManager = binding.recyclerView.layoutManager ?: LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ListItemAdapter(factories, days).apply { onItemClickListener = CalendarSlotHandler(this@FragmentCalendar) }
    }
}
