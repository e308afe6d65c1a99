/*
 * Shows a colleague's bookings as one RecyclerView list with date or attendance rows between the
 * booking rows. setBookings can arrive before the view exists. In that case the data waits in
 * pendingBookings and onCreateView renders it once the binding is ready. renderBookings builds the
 * complete row list on the calling thread. It then hands the list to the adapter through an
 * Observable that runs on the IO scheduler and delivers on the main thread. subscriptions keeps
 * only the latest such render, and onDestroyView clears it before the binding goes away.
 */
package com.ixrania.deskbooking.application.findcolleague

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import schedulers.IoScheduler
import app.cells.ColleagueBookingViewModel
import app.cells.NotInOfficeViewModel
import app.colleague.BookingClickListener
import app.colleague.BookingTempData
import app.colleague.ColleagueBookingsAdapter
import app.colleague.DateParser
import com.ixrania.condeco.domain.model.AttendanceType
import app.model.building
import com.ixrania.condeco.domain.isEnabled
import com.ixrania.condeco.remote.okhttp3.toDateString
import com.ixrania.condeco.remote.okhttp3.toLocalDate
import com.ixrania.condeco.remote.okhttp3.toZonedDateTime
import app.databinding.RefreshListBinding
import app.dispatch.CallbackDispatcher
import rx.DisposableBag
import app.search.CallableTask
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Callable
import app.ui.listeners.TaggedFunctionAdapter
import schedulers.MainScheduler
import app.model.SampleData
import app.model.UserOfficeRecords
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import rx.DisposableHolder
import app.search.FunctionComparator
import app.search.SortFunction
import app.ui.state.ColleagueBookingInfo
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class FragmentColleagueBookings : Fragment() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and setBookings uses it to decide
     * between rendering now and storing the data.
     */
    private var binding: RefreshListBinding? = null
    /**
     * Holds at most one pending data set, so a later setBookings before view creation overwrites
     * an earlier one.
     */
    private var pendingBookings: BookingTempData? = null

    /**
     * A DisposableHolder used to subscribe to the result of rendering bookings
     * off-thread. This is initialized lazily upon first access.
     */
    val subscriptions: DisposableHolder by lazy { DisposableHolder() }
    private val disposeBag: DisposableBag by lazy { DisposableBag() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the fragment manager attaches the returned root itself.
        val binding = RefreshListBinding.inflate(inflater, null, false)
        val adapter =
            ColleagueBookingsAdapter(
                DateParser.cellFactories,
                ArrayList<Any>()
            )

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            this.adapter = adapter
        }
        // Booking clicks are routed back to this fragment through the listener set on the adapter.
        adapter.viewTypes = BookingClickListener(this)
        // Pull-to-refresh is switched off, and the refresh layout serves only as a container.
        binding.refreshLayout.isEnabled = false

        // Pending data is rendered with the local binding before the field is assigned. It is then
        // cleared so it cannot be rendered a second time.
        pendingBookings?.run {
            renderBookings(binding, ColleagueBookingInfo as Collection<ColleagueBookingInfo>, userOfficeRecords as List<UserOfficeRecords>, start, end)
        }

        pendingBookings = null
        this.binding = binding
        return binding.root
    }

    /**
     * The in-flight render subscription is dropped before the binding is unbound and nulled.
     */
    override fun onDestroyView() {
        disposeBag.dispose()
        subscriptions.set(null)
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    internal fun setBookings(
        colleagueBookings: Collection<ColleagueBookingInfo>,
        officeRecords: List<UserOfficeRecords>,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        // Renders at once when a view exists, and otherwise stores the arguments for onCreateView.
        binding?.let {
            renderBookings(it, colleagueBookings, officeRecords, startDate, endDate)
        } ?: run { // View not created yet -> save the data for later
            pendingBookings = BookingTempData(
                colleagueBookings, officeRecords, startDate,
                endDate
            )
        }
    }

    /**
     * Group by days
     * Add headers in between
     */
    private fun renderBookings(
        binding: RefreshListBinding,
        colleagueBookings: Collection<ColleagueBookingInfo>,
        officeRecords: List<UserOfficeRecords>,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        // re-post bookings in adapter
        val adapter = (binding.recyclerView.adapter as? ColleagueBookingsAdapter) ?: return
        // Any earlier render still running is replaced before the new row list is built.
        subscriptions.set(null)

        // Bookings whose building location is not enabled are left out entirely, in both layouts
        // below.
        val allBookingsUnordered =
            colleagueBookings.filter { it.booking.floor.building.location.isEnabled }
        val allBookingsOrderedByDateAndFloor =
            allBookingsUnordered.sortedWith(FunctionComparator(SortFunction(8), 10))
        // The extra 5 only sizes the initial capacity, and the list grows as needed.
        val viewModelList = ArrayList<Any>(allBookingsOrderedByDateAndFloor.size +5)

        // Each booking is keyed by the local date of its start in its own location's time zone.
        // For example, a start of 23:30 UTC on 1 March in a UTC+2 zone is keyed to 2 March.
        val groupByDay = allBookingsOrderedByDateAndFloor.groupBy { bookingInfo ->
            val booking = bookingInfo.booking
            toLocalDate(
                toZonedDateTime(booking.start, booking.floor.group.wsType.location.timeZone)
            )
        }
        // With office records, every day from startDate to endDate gets at least one attendance
        // row. Without them, only days that have bookings get a date row.
        if (officeRecords.isNotEmpty()) {
            // Records of any other attendance type are ignored and handled as days without a
            // record.
            val workingStatuses = officeRecords.filter {
                it.attendanceType == AttendanceType.WorkingFromHome ||
                        it.attendanceType == AttendanceType.NotWorking ||
                        it.attendanceType == AttendanceType.PresentInOffice
            }
            val groupByDayWorking =
                workingStatuses.groupBy { toLocalDate(toZonedDateTime(it.startDateTime, TimeZone.getDefault())) }

            // Inclusive walk: a start of Monday the 1st and an end of Wednesday the 3rd give three
            // days. If startDate is after endDate, no rows at all are produced, bookings included.
            var walkingDate = startDate
            while (walkingDate.compareTo(endDate) <= 0) {
                val dayBookings = groupByDay[walkingDate]
                val workingStatus = groupByDayWorking[walkingDate]
                // A day with records gets one attendance row per record, each with showHeader set
                // to true.
                if (workingStatus != null) {
                    workingStatus.forEach { status ->
                        val addsHeader = false
                        val showHeader = true
                        viewModelList.add(
                            NotInOfficeViewModel(
                                status.copy(attendanceType = status.attendanceType),
                                addsHeader, showHeader,
                                DateParser.parseDate(toDateString(walkingDate), TimeZone.getDefault()),
                                TimeZone.getDefault()
                            )
                        )
                    }
                } else {
                    // A day without a record gets a synthesized one: Saturday and Sunday become
                    // NotWorking, and every other day becomes WorkingFromHome.
                    val status =
                        if ((walkingDate.dayOfWeek == DayOfWeek.SATURDAY) or (walkingDate.dayOfWeek == DayOfWeek.SUNDAY)) {
                            AttendanceType.NotWorking
                        } else AttendanceType.WorkingFromHome
                    // The synthesized timestamp is the walked date at the current wall-clock time
                    // in the device zone. For example, 10:15 now on a walk date of the 3rd gives
                    // the 3rd at 10:15.
                    val bookingDateTime =
                        ZonedDateTime.ofLocal(
                            LocalDateTime.of(
                                walkingDate,
                                LocalTime.now(
                                    ZoneId.of(
                                        TimeZone.getDefault().id
                                    )
                                )
                            ), ZoneId.of(TimeZone.getDefault().id), null
                        )
                    // Only the status, the timestamp and the date string come from the walked day,
                    // and the remaining constructor fields get fixed values.
                    val attendanceRecord = UserOfficeRecords(
                        status,
                        0,
                        Date(bookingDateTime.toInstant().toEpochMilli()),
                        0,
                        toDateString(walkingDate),
                        Int.MIN_VALUE,
                        "",
                        emptyList(),
                        0
                    )

                    val addsHeader = false
                    val showHeader = true
                    viewModelList.add(
                        NotInOfficeViewModel(
                            attendanceRecord,
                            addsHeader,
                            showHeader,
                            DateParser.parseDate(toDateString(walkingDate), TimeZone.getDefault()),
                            TimeZone.getDefault()
                        )
                    )
                }
                // A day's bookings follow its attendance rows. Bookings whose day lies outside
                // startDate to endDate are never added.
                dayBookings?.forEach {
                    viewModelList.add(ColleagueBookingViewModel(it.booking, it.floorPlan, it.state, it.isLoadingFloorPlan))
                }

                walkingDate = walkingDate.plusDays(1)
            }
        } else {
            // The fallback layout relies on the sort order: a date row is inserted whenever a
            // booking's day-of-year or year in the device zone differs from the previous
            // booking's.
            var lastDate: Date? = null
            var calendarCompare: Calendar? = null
            for (entry in allBookingsOrderedByDateAndFloor) {
                val colleagueBooking = entry.booking

                val bookingCalendar: Calendar =
                    Calendar.getInstance(TimeZone.getDefault())
                bookingCalendar.setTime(colleagueBooking.start)
                val date = colleagueBooking.start
                // The first booking sets calendarCompare, so its own comparison matches. The null
                // lastDate still forces a date row before it.
                if (null == calendarCompare) {
                    calendarCompare =
                        Calendar.getInstance(TimeZone.getDefault())
                    calendarCompare.setTime(date)
                }
                // Example: bookings at 09:00 on 1 March, 14:00 on 1 March and 10:00 on 2 March
                // give the rows date, booking, booking, date, booking.
                if ((lastDate == null) || !((calendarCompare.get(Calendar.DAY_OF_YEAR) == bookingCalendar.get(
                        Calendar.DAY_OF_YEAR
                    )) and (calendarCompare[Calendar.YEAR] == bookingCalendar[Calendar.YEAR]))
                ) {
                    val addsHeader = false
                    // These date rows carry SampleData.emptyAttendanceRecord with showHeader
                    // false, and they use the first booking's start of that day as their date.
                    val showHeader = false
                    lastDate = colleagueBooking.start
                    viewModelList.add(
                        NotInOfficeViewModel(
                            SampleData.emptyAttendanceRecord,
                            addsHeader,
                            showHeader,
                            lastDate, TimeZone.getDefault()
                        )
                    )
                }
                // Booking rows copy the booking, floor plan, state and loading flag, so later
                // changes to the source entry are not reflected without a new render.
                viewModelList.add(ColleagueBookingViewModel(entry.booking, entry.floorPlan, entry.state, entry.isLoadingFloorPlan))
                // update the dates for comparison
                calendarCompare.setTime(date)
            }
        }

        // Set bookings on adapter in background
        subscriptions.set(
            Observable.fromCallable(CallableTask(3, adapter, viewModelList) as Callable<Any>)
                .subscribeOn(IoScheduler.instance)
                .observeOn(MainScheduler.mainThread())
                .subscribe(CallbackDispatcher(2, this, adapter,
                    viewModelList, binding), TaggedFunctionAdapter(this, 2)))
    }
}
