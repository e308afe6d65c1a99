/*
 * Shows one colleague's schedule (or, failing that, the desk user's) as a header card and a
 * day-by-day list of attendance records and desk bookings. `providePresenter` builds a
 * `ColleagueSchedulePresenter` from the fragment arguments, and `renderSchedule` receives the data
 * to draw. Before the view exists, `renderSchedule` only stores its first four inputs in
 * `tempData`; `onCreateView` reads them back and assigns the binding afterwards. Once a binding
 * exists, each call rebuilds the list: the diff runs on the IO scheduler and is applied on the
 * main thread through `updateHolder`. Both holders share one `DisposableBag`, which
 * `onDestroyView` clears.
 */
package com.ixrania.deskbooking.application.findcolleague

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import schedulers.IoScheduler
import app.databinding.ProgressListBindingBase
import app.cells.CellColleagueSchedule
import app.colleague.ColleagueAdapter
import app.cells.BookingErrorHandler2 as ColleagueItemListener
import app.colleague.ColleagueSchedulePresenter
import app.colleague.ColleagueScheduleTempData
import createteams.ClickListener as NavigationClickListener
import androidx.recyclerview.widget.DiffUtil
import app.cells.base.CellItem
import app.colleague.ColleagueDiffCallback
import analytics.logError
import app.colleague.DateParser
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import com.ixrania.deskbooking.R
import compat.DrawableLoader
import app.booking2.AppComponent
import app.booking2.ServiceModule as ComponentGraphImpl
import dialogue.DialogueHost
import app.desk.floorplan.BundleExtras
import rx.DisposableHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import schedulers.MainScheduler
import app.model.Booking
import app.model.building
import app.model.Desk
import app.model.UserOfficeRecords
import app.model.SampleData.emptyBooking
import app.model.SampleData.emptyDeskBooking
import app.model.SampleData.emptyTeamMember
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import compat.ColorResources
import compat.DrawableCompatHelper
import app.ui.state.CloseActionType
import rx.DisposableBag
import app.utils.UiUtils.getColorRes as colorLevel
import utils.FragmentUtils
import app.utils.UiUtils.getTheme as themeForLevel
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class FragmentColleagueSchedule : TiFragment<ColleagueSchedulePresenter, CloseActionType>(),
    CloseActionType,
    BackPressedHandler, DialogueHost {

    companion object {
        const val DEFAULT_FLAG = 0

    }

    /**
     * Created lazily and shared by `loadingHolder` and `updateHolder`, so one `clear()` in
     * `onDestroyView` reaches both.
     */
    val disposables by lazy { DisposableBag() }
    val loadingHolder by lazy { DisposableHolder(disposables) }
    private val updateHolder by lazy { DisposableHolder(disposables) }
    /** The running list diff, as the shared diff consumer (CallbackDispatcher kind 3) clears it. */
    val diffJob = lazy { updateHolder }

    /**
     * Non-null only between the end of `onCreateView` and `onDestroyView`. `renderSchedule` checks
     * it to decide between drawing and only storing data.
     */
    private var binding: ProgressListBindingBase? = null

    private var tempData: ColleagueScheduleTempData? = null

    fun renderSchedule(
        teamMember: TeamMember,
        userDesk: Desk,
        userOfficeRecords: List<UserOfficeRecords>,
        userBookings: List<Booking>,
        showButton: Boolean,
        showProgress: Boolean,
        startDate: LocalDate,
        endDate: LocalDate,
        successMsg: String,
        selectedBooking: Booking,
        error: Pair<CharSequence, String>?
    ) {
        // With no binding, only the colleague, desk, records and bookings are kept; flags, dates,
        // messages and the selected booking are dropped, and nothing below runs.
        val binding = this.binding ?: run {
            tempData = ColleagueScheduleTempData(
                teamMember, userDesk, userOfficeRecords, userBookings
            )
            return
        }
        binding.root.run {
            val officeRecords = userOfficeRecords
            val tripleFloor = selectedBooking.floor
            val floor = tripleFloor.building.name
            // Short delay, then completes on the main thread
            val completable: Completable = Completable.complete().delay(200L, TimeUnit.MILLISECONDS).observeOn(MainScheduler.instance())
            val observer = CallbackCompletableObserver(io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING) {
                presenter.clearMessages()
            }
            completable.subscribe(observer)
            loadingHolder.set(observer)
            // A success message wins over any error. Only when neither is present are messages
            // cleared at once, rather than after the delay.
            if (successMsg.isNotBlank()) {
                FragmentUtils.showAccessibleSnackbar(this, requireActivity(), successMsg, "")
            } else if (error != null) {
                if (error.second.isNotBlank()) {
                    // This one error code gets a dedicated dialog that names the selected
                    // booking's building. Any other non-blank code shows the error text and code
                    // in a generic dialog, and a blank code only shows a snackbar.
                    if (error.second == "wstype_already_booked") {
                        FragmentUtils.showAlertDialog(childFragmentManager,
                            getString(R.string.title_book_failed),
                            getString(
                                R.string.title_book_failed_exist_contents,
                                floor
                            ),
                            "",
                            getString(R.string.action_close),
                            "fragment_tag_teams_error",
                            null
                        )
                    } else {
                        FragmentUtils.showErrorDialog(childFragmentManager,
                            error.first,
                            error.second,
                            getString(R.string.action_close),
                            "fragment_tag_teams_error"
                        )
                    }
                } else {
                    FragmentUtils.showSnackbar(this, error.first)
                }
            } else {
                loadingHolder.set(null)
                presenter.clearMessages()
            }

            // If `teamMember` is not the empty sample, its own id, names and email are used.
            // Otherwise the desk user's id and names are used with an empty email, so the footer
            // ends up blank.
            val (userId, firstName, lastName, email) = teamMember.takeIf { it != emptyTeamMember }
                ?.run { Model.Quadruple(userId, firstName, lastName, email) }
                ?: run {
                    Model.Quadruple(userDesk.userId, userDesk.firstName, userDesk.lastName, "")
                }

            binding.countText.text = getString(R.string.label_schedule_count, firstName, lastName)
            binding.footerText.text = email
            val headerId =
                if (showButton)
                    R.string.label_schedule_select else
                    R.string.label_select_med
            binding.headerText.text = getString(headerId)
            // Takes the first character of each name, or an empty string if a name is empty, and
            // upper-cases the formatted result. For example, "ada" and "lovelace" become "A" and
            // "L".
            val initials = getString(
                R.string.label_schedule_count,
                "${firstName.firstOrNull() ?: ""}",
                "${lastName.firstOrNull() ?: ""}"
            ).uppercase()
            binding.statusText.text = initials
            // Theme and colour are looked up with the user id only when `showButton` is true;
            // otherwise `Int.MAX_VALUE` is passed to both lookups.
            val textBackground = DrawableCompatHelper.getDrawable(
                context.resources,
                R.drawable.shape_rounded,
                themeForLevel(
                    if (showButton) userId else Int.MAX_VALUE, context
                )
            )
            binding.statusText.background = textBackground
            val textColor = ColorResources.getColor(
                context.resources,
                colorLevel(if (showButton) userId else Int.MAX_VALUE),
                themeForLevel(
                    if (showButton) userId else Int.MAX_VALUE, context
                )
            )
            binding.statusText.setTextColor(textColor)
            // The gray round start drawable appears only when the button is hidden. It is set
            // before the progress check below, which may remove it again.
            val circleDrawable = if (!showButton) {
                DrawableLoader.getDrawable(requireContext(), R.drawable.shape_card_gray_round)
            } else null
            val viewId =
                if (showButton)
                    R.drawable.button_arrow_selected
                else R.drawable.button_arrow_medium
            binding.headerText.setCompoundDrawablesWithIntrinsicBounds(
                circleDrawable,
                null, null, null
            )
            binding.headerText.setBackgroundResource(viewId)
            // When loading, the header text and start drawable set above are overwritten, so this
            // must stay after them.
            binding.progressBar.visibility =
                if (showProgress) {
                    binding.headerText.text = getString(R.string.label_loading)
                    binding.headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    View.VISIBLE
                } else View.GONE
            binding.headerText.setOnClickListener {
                presenter.onHeaderClick(showButton)
            }
            // If the list adapter is not a `ColleagueAdapter`, rendering stops here and the list
            // keeps its previous content.
            val adapter = binding.itemList.adapter
                as? ColleagueAdapter ?: return
            // Clears the held diff job before a new list is built; a new job is stored at the end.
            updateHolder.set(null)
            // Pre-group bookings by date
            val bookingsByDate = userBookings.groupBy { booking ->
                parseLocalDate(booking.start.formatDateOnly(TimeZone.getDefault()))
            }

            // Pre-allocate list with approximate capacity
            val newItemList = ArrayList<CellColleagueSchedule>(officeRecords.size + 5)

            // Process office records for the specified date range
            if (officeRecords.isNotEmpty()) {
                // Keep only the attendance types shown in the schedule
                val filteredRecords = officeRecords.filter { record ->
                    record.attendanceType == AttendanceType.WorkingFromHome ||
                            record.attendanceType == AttendanceType.NotWorking ||
                            record.attendanceType == AttendanceType.PresentInOffice
                }

                // Pre-group office records by date
                val recordsByDate = filteredRecords.groupBy { record ->
                    parseLocalDate(record.startDateTime.formatDateOnly(TimeZone.getDefault()))
                }

                // Iterate through the date range
                var currentDate = startDate
                // Both ends are inclusive. For a range from a Monday to the following Wednesday,
                // the loop runs three times and every day yields at least one cell. If
                // `officeRecords` is empty the loop is skipped, the new list is empty and the list
                // view is hidden.
                while (currentDate <= endDate) {
                    // Get records for current date
                    val bookedOn = recordsByDate[currentDate]

                    // Get bookings for current date at the record's location
                    val bookings = bookingsByDate[currentDate]?.filter {
                        // Only bookings in the same location as the day's first record are kept.
                        // On a day with no records, `bookedOn` is null and this list goes unused.
                        it.floor.building.location.id == bookedOn?.first()?.locationID
                    }

                    // Process record for this date
                    bookedOn?.forEach { record ->
                        // Get matching booking or default
                        val booking = bookings?.firstOrNull() ?: emptyDeskBooking

                        // One cell per record. Every record on the same day gets the same first
                        // matching booking. A cell is highlighted when its attendance type has
                        // ordinal 0, and dimmed when its booking starts at the same moment as
                        // `selectedBooking`.
                        newItemList.add(
                            CellColleagueSchedule(
                                attendance = record.copy(
                                    attendanceType = record.attendanceType
                                ),
                                booking = booking,
                                highlighted = record.attendanceType.ordinal == 0,
                                date = DateParser.parseDate(currentDate.formatLocalDate(),
                                    TimeZone.getDefault()),
                                timeZone = TimeZone.getDefault(),
                                dimmed = selectedBooking.startDate == booking.startDate
                            )
                        )
                    } ?: run {
                        // Handle no office records for this date
                        val attendanceType = if (
                            currentDate.dayOfWeek == DayOfWeek.SATURDAY ||
                            currentDate.dayOfWeek == DayOfWeek.SUNDAY
                        ) {
                            // A day with no record is filled in with a placeholder: Saturday and
                            // Sunday become `NotWorking`, and every other weekday becomes
                            // `WorkingFromHome`.
                            AttendanceType.NotWorking
                        } else {
                            AttendanceType.WorkingFromHome
                        }

                        // The placeholder's start is that day at the current local wall-clock time
                        // in the default zone, converted to epoch milliseconds.
                        val startTimestamp = ZonedDateTime.of(
                            currentDate.atTime(LocalTime.now(ZoneId.of(TimeZone.getDefault().id))),
                            ZoneId.of(TimeZone.getDefault().id)
                        )
                            .toInstant()
                            .toEpochMilli()

                        // The placeholder record has zero ids, `Int.MIN_VALUE` and empty text and
                        // lists, and always shows the empty desk booking, neither highlighted nor
                        // dimmed.
                        newItemList.add(
                            CellColleagueSchedule(
                                attendance = UserOfficeRecords(
                                    attendanceType,
                                    0,
                                    Date(startTimestamp),
                                    0,
                                    currentDate.formatLocalDate(),
                                    Int.MIN_VALUE,
                                    "",
                                    emptyList(),
                                    0
                                ),
                                booking = emptyDeskBooking,
                                highlighted = false,
                                date = DateParser.parseDate(currentDate.formatLocalDate(),
                                    TimeZone.getDefault()),
                                timeZone = TimeZone.getDefault(),
                                dimmed = false
                            )
                        )
                    }

                    // Move to next day
                    currentDate = currentDate.plusDays(1)
                }
            }
            // The diff between the adapter's current items and the new list is computed off the
            // main thread. On the main thread, `setData` must run before `dispatchUpdatesTo` so
            // the adapter already holds the new items when the change notifications arrive.
            // Failures are only logged, and the old list stays on screen.
            updateHolder.set(
                Observable
                    .fromCallable { DiffUtil.calculateDiff(ColleagueDiffCallback(adapter.items, ArrayList<CellItem>(newItemList))) }
                    .subscribeOn(IoScheduler.instance)
                    .observeOn(MainScheduler.instance())
                    .subscribe({ diffResult ->
                        adapter.run {
                            setData(newItemList)
                            diffResult.dispatchUpdatesTo(this)
                        }
                        binding.itemList.visibility =
                            if (newItemList.isNotEmpty()) View.VISIBLE else View.GONE
                    }) {
                        logError("FragmentColleagueSchedule", "Schedule list update failed.", it)
                    }
            )
        }
    }

    /**
     * The callback is tied to this fragment's lifecycle. Because `handleBackPressed` always
     * returns false, the callback disables itself and re-sends the press to the next handler, and
     * it stays disabled afterwards.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this) { if (!handleBackPressed()) { isEnabled = false; requireActivity().onBackPressedDispatcher.onBackPressed() } }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateView(inflater, container, savedInstanceState).let {
        val binding = ProgressListBindingBase.inflate(inflater, container, false)
        // With nothing stored yet, an empty placeholder is created and saved, so the first render
        // has non-null data to work with.
        val tempData = tempData ?: run {
            ColleagueScheduleTempData(
                teamMember = emptyTeamMember,
                userDesk = emptyBooking,
                userOfficeRecords = emptyList<Any>(),
                userBookings = emptyList<Any>()
            ).also { tempData = it }
        }
        // Starts with an empty item list; content arrives only through the diff in
        // `renderSchedule`.
        val colleagueAdapter = ColleagueAdapter(NavigationClickListener.scheduleViewTypes, ArrayList<CellItem>())
        binding.itemList.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = colleagueAdapter
        }
        // Status clicks on cells are set to do nothing.
        colleagueAdapter.viewTypes = object : ColleagueItemListener { override fun onStatusClicked() {} }
        // The binding is not attached yet, so this only stores the data
        renderSchedule(
            tempData.teamMember,
            tempData.userDesk,
            tempData.userOfficeRecords as List<UserOfficeRecords>,
            tempData.userBookings as List<Booking>,
            false,
            false,
            LocalDate.now(),
            LocalDate.now(),
            "",
            emptyDeskBooking,
            null
        )
        // Assigned only after the call above, which is why that call takes the early-return path
        // in `renderSchedule`.
        this.binding = binding
        binding.root
    }

    override fun onDestroyView() {
        // Cleared before the binding is dropped, so pending subscriptions held in the bag are
        // cleared while the binding is still set.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Missing arguments throw. A colleague or desk that is absent, has the wrong type or fails to
     * read falls back to the empty sample, and the API level decides whether `BundleExtras` or a
     * key lookup reads the bundle.
     */
    override fun providePresenter() = with(
        arguments ?: throw IllegalStateException("Please specify group, floor value.")
    ) {
        val component = AppComponent.instance() as ComponentGraphImpl
        val teamMember =
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleExtras.getTeamMember(this)
                else getParcelable<Parcelable>("arg_team_member") as? TeamMember
            } catch (e: Exception) {
                null
            } ?: emptyTeamMember

        val userData =
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleExtras.getUserData(this)
                else getParcelable<Parcelable>("arg_user_data") as? Desk
            } catch (e: Exception) {
                null
            } ?: emptyBooking

        ColleagueSchedulePresenter(component.context, teamMember, userData, component)
    }

    /**
     * Returns null for every requested type.
     */
    override fun resolve(
        forType: KClass<*>
    ): Any? = null

    override fun handleBackPressed() = false
}
