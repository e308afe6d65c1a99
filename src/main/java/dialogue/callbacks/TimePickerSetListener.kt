/*
 * Applies a picked time to the create-booking search. It dismisses the time dialogue, resolves the
 * date-picked listener through the dialogue host, and builds a date from the caller bundle's time
 * zone and from_date with the picked hour and minute. The dialogue's tag chooses the field:
 * "start_time" moves the search window to the new start and keeps its length, while "end_time"
 * sets only the end. Each path checks the value against the presenter's current start, end or the
 * present moment, shows a resource error on rejection, and otherwise stores the change and calls
 * showSearchOptions with the presenter's other cached search values.
 */
package dialogue.callbacks

import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.widget.TimePicker
import app.search.CreateBookingView
import app.search.CreateBookingPresenter
import app.search.DatePickedListener
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.core.dialogue.FragmentTimeDialogue
import dialogue.DialogueHost
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import sdk.pendo.io.i1.m_2
import app.util.BindingAdapters
import utils.FragmentFinder

class TimePickerSetListener(val fragment: FragmentTimeDialogue, val args: Bundle) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Dismissal happens first, so the dialogue closes even when no listener, bundle, zone or
        // date is found below.
        fragment.dismiss()
        var search = FragmentFinder.find(
            DialogueHost::class,
            listOf(fragment.parentFragment, fragment.activity)
        )
        search?.let {
            val handler =
                it.resolveHandler(DatePickedListener::class) as DatePickedListener?
            handler?.let { listener ->
                var tag = fragment.tag ?: ""
                // The caller bundle carries the time zone and the base date; without it nothing
                // further runs.
                var callerBundle = args.getParcelable<Bundle>("arg_caller_bundle")
                callerBundle?.let { bundle ->
                    var zone: TimeZone? = null
                    var date: Date? = null
                    // From SDK 33 the zone comes from m_2.a, and below that from the serializable
                    // stored under "timeZone". Anything that is not a TimeZone ends up null and
                    // stops the handling.
                    zone = (if (Build.VERSION.SDK_INT >= 33) m_2.a(bundle) else bundle.getSerializable(
                        "timeZone"
                    ) as? TimeZone) as? TimeZone

                    // The base date is read the same way, through m_2.r or the "from_date"
                    // serializable, and only once a zone exists.
                    zone?.let { timeZone ->
                        date = (if (Build.VERSION.SDK_INT >= 33) m_2.r(bundle) else bundle.getSerializable(
                            "from_date"
                        ) as? Date) as? Date
                        date?.let { fromDate ->
                            val calendar = Calendar.getInstance(
                                timeZone
                            )
                            // Only hour and minute are replaced, so the day, seconds and
                            // milliseconds of from_date stay. For example, a from_date of 14:07:30
                            // and a pick of 9:45 give 9:45:30 on the same day in that zone.
                            calendar.time = fromDate
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                            calendar.set(Calendar.MINUTE, minute)
                            val tiFragment = listener.fragment
                            when (tag) {
                                "start_time" -> {
                                    val presenter = tiFragment.s.a() as CreateBookingPresenter
                                    val time = calendar.time
                                    // The start is passed through roundToMinutes with 1 before any
                                    // comparison or storage.
                                    val start = BindingAdapters.roundToMinutes(1L, time)
                                    // Picking the current start again does nothing, not even the
                                    // check against the present moment.
                                    if (presenter.minStart != start) {
                                        // The start is rejected when roundToMinutes(15) applied to
                                        // the current moment lies after it, and no presenter field
                                        // changes then.
                                        if (BindingAdapters.roundToMinutes(15L, Date()).after(start)) {
                                            val bookingView = presenter.view as CreateBookingView?
                                            if (bookingView != null) {
                                                // The error text comes from a resource id and is
                                                // shown only when a view is attached.
                                                val message = presenter.context.getString(2131952775)
                                                (bookingView as FragmentCreateBooking).showError(message)
                                            }
                                        } else {
                                            // The old span is carried over in whole minutes, and
                                            // partial minutes are dropped. For example, minStart
                                            // 10:00 and minEnd 11:00 give 60 minutes, so a new
                                            // start of 10:30 puts endMillis at 11:30 before
                                            // roundToMinutes(15) is applied.
                                            val endMillis =
                                                TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(presenter.minEnd.time - presenter.minStart.time)) + start.time
                                            val end = BindingAdapters.roundToMinutes(15L, Date(endMillis))
                                            // Both fields are set before showSearchOptions receives the
                                            // same values.
                                            presenter.minEnd = end
                                            presenter.minStart = start
                                            presenter.showSearchOptions(
                                                start,
                                                end,
                                                presenter.selectedCountry,
                                                presenter.location,
                                                presenter.cachedRooms,
                                                presenter.selectedAttributes,
                                                presenter.currentStep,
                                                presenter.cachedPeriods
                                            )
                                        }
                                    }
                                }
                                "end_time" -> {
                                    val presenter = tiFragment.s.a() as CreateBookingPresenter
                                    val time = calendar.time
                                    // Unlike the start, the end is used as built, without
                                    // roundToMinutes, and picking the current end again does
                                    // nothing.
                                    if (presenter.minEnd != time) {
                                        // The end must be strictly after the current start. An end
                                        // equal to it is rejected.
                                        if (presenter.minStart.time >= time.time) {
                                            val bookingView = presenter.view as CreateBookingView?
                                            if (bookingView != null) {
                                                val message = presenter.context.getString(2131952766)
                                                (bookingView as FragmentCreateBooking).showError(message)
                                            }
                                        } else {
                                            // Only the end changes, and the stored start is reused
                                            // in the refresh.
                                            presenter.minEnd = time
                                            presenter.showSearchOptions(
                                                presenter.minStart,
                                                time,
                                                presenter.selectedCountry,
                                                presenter.location,
                                                presenter.cachedRooms,
                                                presenter.selectedAttributes,
                                                presenter.currentStep,
                                                presenter.cachedPeriods
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
