package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.booking.model.BookingCellModel
import app.booking2.BookingFeatures
import app.cells.BookingRtoViewModel
import app.cells.NotInOfficeViewModel
import app.cells.CellNorteVex
import app.cells.base.CellItem
import app.databinding.CalendarFragmentBinding
import app.model.RoomBooking
import app.model.NorteVexRecords
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import app.model.Booking
import app.model.Location2
import app.model.SelfCertificationStatusData
import app.model.UserOfficeRecords
import app.ui.state.BookingInfo
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrania.deskbooking.R
import com.kizitonwose.calendarview.CalendarView
import rx.DisposableBag
import rx.DisposableHolder
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The "my bookings" page: a calendar of the days above the list of their bookings
 * (fragment_bottom_sheet_booking_list). FragmentBookings adds it under the tag "bookings_fragment"
 * and FragmentBookingViewPager shows it as its pages; BookingsPresenter hands it each bookings
 * state through showBookingsData.
 */
class FragmentBookingsList : Fragment() {

    /** The page's subscriptions; they end with its view. */
    val disposables: Lazy<DisposableBag> = lazy { DisposableBag() }

    /** The calendar mode switch in flight (BookingsBottomSheetCallback), one at a time. */
    val dayJob: Lazy<DisposableHolder> = lazy { BookingsPresenterProvider(this, 0).invoke() as DisposableHolder }

    /** A month scroll of the calendar; while it runs, list scrolls don't move the date. */
    val monthJob: Lazy<DisposableHolder> = lazy { BookingsPresenterProvider(this, 1).invoke() as DisposableHolder }

    /** The date change that a list scroll started (BookingsScrollListener). */
    val scrollJob: Lazy<DisposableHolder> = lazy { BookingsPresenterProvider(this, 2).invoke() as DisposableHolder }

    /** The list update in flight (ListUpdateConsumer). */
    val loadJob: DisposableHolder by lazy { BookingsPresenterProvider(this, 3).invoke() as DisposableHolder }

    var viewBinding: CalendarFragmentBinding? = null

    /** The binding of the calendar's most recently made day cell (CalendarDayViewHolder). */
    var calendarDayBinding: ViewDataBinding? = null

    /** The day whose bookings the page shows. */
    var selectedDate: LocalDate = LocalDate.now()

    /** True while the calendar shows one week, the bottom sheet being expanded (SwitchingConsumer). */
    var heightAdjusted = false

    /** The bookings of each day that has any; the calendar marks these days. */
    val dayRecords = mutableMapOf<LocalDate, List<BookingInfo>>()

    /** The last data handed in, kept until the view exists and for its re-creation. */
    var pendingData: BookingTempData? = null

    /** The list's cells of the selected day: desk bookings and room bookings (ViewTypeBindings). */
    val listAdapter = FloorListState(ViewTypeBindings.viewTypes, ArrayList<CellItem>())

    fun listDisposable(): DisposableHolder = loadJob

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<CalendarFragmentBinding>(
            inflater, R.layout.fragment_bottom_sheet_booking_list, container, false)
        viewBinding = binding
        binding.todayButton.setOnClickListener { binding.calendarView.scrollToDate(LocalDate.now()) }
        binding.headerView.list.layoutManager = LinearLayoutManager(inflater.context)
        binding.headerView.list.adapter = listAdapter
        listAdapter.viewTypes = BookingsListRouter(this)
        val sheet = BottomSheetBehavior.from(binding.headerView.root)
        sheet.addBottomSheetCallback(BookingsBottomSheetCallback(this, binding, binding))
        binding.headerView.list.addOnScrollListener(BookingsScrollListener(this, sheet, binding, listAdapter))
        binding.calendarView.dayViewResource = R.layout.calender_day_view
        binding.calendarView.dayBinder = BookingsCalendarListener(this, binding, true)
        configureCalendar(binding.calendarView, heightAdjusted)
        pendingData?.let { showList(binding, it.bookingInfo, it.roomBookings, it.attendance, it.selfCertificationStatus, it.apiVersion, it.defaultLocation, it.defaultRoomLocation) }
        return binding.root
    }

    override fun onDestroyView() {
        if (disposables.isInitialized()) disposables.value.clear()
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Takes a new bookings state: the bookings are grouped by their day for the calendar, and the
     * page moves to selectedDate. The lists are kept (pendingData) for the page's view.
     */
    fun showBookingsData(
        norteVexRecords: Collection<*>,
        bookingInfo: Collection<BookingInfo>,
        roomBookings: Collection<*>,
        attendance: Collection<*>,
        groupSettingsWithRestrictions: SystemSettings,
        visibleBooking: Booking?,
        selfCertificationStatus: SelfCertificationStatusData,
        apiVersion: String,
        prevDate: Date,
        selectedDate: Date,
        isViewScrolled: Boolean,
        defaultLocation: Location,
        defaultRoomLocation: Location2,
        teamDateSelected: String,
        isNextWeek: Boolean,
        teamMembers: List<*>,
    ) {
        pendingData = BookingTempData(
            norteVexRecords, bookingInfo, roomBookings, attendance, groupSettingsWithRestrictions,
            selfCertificationStatus, visibleBooking, apiVersion, defaultLocation, defaultRoomLocation,
            teamDateSelected, teamMembers)
        val previous = localDate(prevDate)
        this.selectedDate = localDate(selectedDate)
        dayRecords.clear()
        dayRecords.putAll(bookingInfo.groupBy { localDate(it.booking.start) })
        val binding = viewBinding ?: return
        binding.refreshLayout.isRefreshing = false
        configureCalendar(binding.calendarView, heightAdjusted)
        showList(binding, bookingInfo, roomBookings, attendance, selfCertificationStatus, apiVersion, defaultLocation, defaultRoomLocation)
        if (!isViewScrolled) onScrolledDateChanged(binding, previous, this.selectedDate)
    }

    /**
     * Shows the months from today's to the last booked day's, weeks starting on the locale's first
     * day, at the selected date. isWeekMode is the bottom sheet's expanded state.
     */
    fun configureCalendar(calendarView: CalendarView, isWeekMode: Boolean) {
        val first = YearMonth.from(minOf(LocalDate.now(), selectedDate))
        val last = YearMonth.from((dayRecords.keys + selectedDate).max())
        calendarView.setup(first, last, WeekFields.of(Locale.getDefault()).firstDayOfWeek)
        calendarView.scrollToDate(selectedDate)
    }

    /** Redraws the day that was selected and the one that is now, and brings the new one in view. */
    fun onScrolledDateChanged(binding: CalendarFragmentBinding, previous: LocalDate, date: LocalDate) {
        CalendarView.K0(binding.calendarView, previous)
        CalendarView.K0(binding.calendarView, date)
        binding.calendarView.scrollToDate(date)
    }

    /**
     * Fills the list with the selected day's desk bookings, then its room bookings. With the user's
     * office records (return to office), each day of the selected day's week is listed: its office
     * records (DayCellFactory), then its bookings. A list that shows its top (not scrolled by the user)
     * is scrolled to its first row, which may have been inserted above the rows shown. The text above
     * the calendar, which the sheet's month mode shows (SwitchingConsumer), counts the selected day's
     * bookings, as the WFH bookings do.
     */
    fun showList(binding: CalendarFragmentBinding, bookingInfo: Collection<BookingInfo>, roomBookings: Collection<*>,
                 attendance: Collection<*>, selfCertificationStatus: SelfCertificationStatusData, apiVersion: String,
                 defaultLocation: Location, defaultRoomLocation: Location2) {
        val items = ArrayList<CellItem>()
        val records = attendance.filterIsInstance<UserOfficeRecords>()
        val weekStart = selectedDate.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
        val days = if (records.isEmpty()) listOf(selectedDate) else (0L..6L).map { weekStart.plusDays(it) }
        for (day in days) {
            records.filter { localDate(it.startDateTime) == day }.mapTo(items) {
                NotInOfficeViewModel(it, true, false, Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()), TimeZone.getDefault())
            }
            bookingInfo.filter { localDate(it.booking.start) == day }.mapTo(items) {
                BookingRtoViewModel(it.booking, it.groupSettings, it.floorPlan, selfCertificationStatus, bookingInfo, defaultLocation)
            }
            roomBookings.filterIsInstance<RoomBooking>().filter { localDate(it.timeFromUtc) == day }.mapTo(items) {
                BookingCellModel(it, BookingFeatures.b(apiVersion), TimeZone.getDefault(), true, false, defaultRoomLocation)
            }
        }
        pendingData?.norteVexRecords.orEmpty().filterIsInstance<NorteVexRecords>().filter { localDate(it.norteVexDate) == selectedDate }.mapTo(items) {
            CellNorteVex(it, defaultLocation, it.inviteesRecords.firstOrNull { invitee -> invitee.isCurrentUser }?.invitationStatus ?: TeamInvitationStatus.NotResponded, true)
        }
        val dayBookings = bookingInfo.count { localDate(it.booking.start) == selectedDate } +
            roomBookings.filterIsInstance<RoomBooking>().count { localDate(it.timeFromUtc) == selectedDate }
        binding.emptyText.text = if (dayBookings < 1) getString(R.string.no_bookings_for_this_day) else getString(R.string.number_of_bookings_this_day, dayBookings)
        val old = ArrayList(listAdapter.items)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == items[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == items[newPosition]
        })
        ListUpdateConsumer(this, listAdapter, items, binding, true).accept(Pair(diff, if (binding.headerView.list.canScrollVertically(-1)) -1 else 0))
    }

    private fun localDate(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    companion object {
        /** Scrolls the bookings list so that the row at index is its first. */
        @JvmStatic
        fun scrollToTop(fragment: FragmentBookingsList, recyclerView: RecyclerView, index: Int) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        }
    }
}
