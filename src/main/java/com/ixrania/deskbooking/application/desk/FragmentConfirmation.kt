/*
 * Shows a booking confirmation built from a BookingFilter. The fragment's tag chooses between a
 * list of booked dates and a from–to time range. bindModel always stores the model but fills views
 * only while a binding exists. onCreateView inflates the layout and replays any stored model, so
 * bindModel may be called before or after the view is created. onDestroyView drops the binding and
 * keeps the model, so a recreated view is refilled.
 */
package com.ixrania.deskbooking.application.desk

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.arguments.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import app.compat.DrawableLoader
import app.databinding.ItemBindingBase
import app.desk.floorplan.BookingFilter
import com.ixrania.condeco.domain.model.BookingType
import app.model.LocalDateSlot
import app.model.SampleData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/*
    Confirmation screen. The tag "booking_confirmation" shows the booked dates,
    any other tag shows the booked time range.
*/
class FragmentConfirmation : Fragment() {

    companion object {
        const val FLAG_NONE = 0

        // Describes [target] relative to [now]; the date is left out when it matches the day of [currentPickerTime].
        private fun formatBookingTime(now: Date, target: Date, context: Context?, currentPickerTime: Date?): String {
            // The check is strict, so a target equal to now also takes this early return. When
            // context is null, this case and the same-day case return an empty string.
            if (!target.after(now)) return context?.getString(2131952718) ?: ""
            val timeFormat = DateFormat.getTimeFormat(context).apply { this.timeZone = TimeZone.getDefault() }
            val calNow = Calendar.getInstance(TimeZone.getDefault()).apply { time = now }
            val calTarget = Calendar.getInstance(TimeZone.getDefault()).apply { time = target }

            if (DrawableLoader.isSameDay(calNow, calTarget)) {
                return context?.getString(2131952721, timeFormat.format(target)) ?: ""
            }
            else {
                // A target on another day than now shows only its time when it falls on the
                // picker's day. Otherwise it gets a weekday, day and month prefix before the time.
                // Passing null as the picker time always shows the date for other days.
                if (currentPickerTime != null) {
                    val calPicker = Calendar.getInstance(TimeZone.getDefault()).apply { this.time = currentPickerTime }
                    if (DrawableLoader.isSameDay(calPicker, calTarget)) {
                        return timeFormat.format(target)
                    }
                }
                val dateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault()).apply { this.timeZone = TimeZone.getDefault() }
                return "${dateFormat.format(target)}, ${timeFormat.format(target)}"
            }
        }
    }

    private var binding: ItemBindingBase? = null
    /**
     * This is kept after the view is destroyed, so onCreateView can bind it again.
     */
    private var pendingModel: BookingFilter? = null

    /**
     * High-level switch that updates the UI layout based on the provided [BookingFilter].
     */
    fun bindModel(model: BookingFilter) {
        // The model is stored before the null check, so a call made while no view exists is
        // applied later by onCreateView.
        val b = binding
        pendingModel = model
        if (b == null) {
            return
        }

        b.actionButton.text = getString(2131951908)


        val isBooking = this.tag == "booking_confirmation"

        val currentSpaceId = model.floor
        val currentSpace = model.location

        if (isBooking) {
            b.valueText.text = getString(2131952688, currentSpace, model.group, currentSpaceId)
            // Slots are sorted by date, so the lines appear in date order whatever order
            // selectedSlots holds.
            val sortedDates: Iterable<LocalDateSlot> = model.selectedSlots.sortedBy { it.date }

            val processedDates = mutableListOf<String>()

            sortedDates.forEach { slot ->
                // 1. Map the Enum to your string resources
                val suffix = when (slot.type) {
                    BookingType.AllDay -> ""
                    BookingType.Morning -> getString(2131951668)
                    BookingType.Evening -> getString(2131952475)
                    BookingType.None -> getString(2131951658)
                }

                // 2. Build the formatted date string
                val datePart = if (slot.date.isEqual(LocalDate.now())) {
                    getString(2131952557, getString(2131952716), suffix)
                } else {
                    val formattedDate = slot.date.format(DateTimeFormatter.ofPattern("EEE, d MMM"))
                    getString(2131952557, formattedDate, suffix)
                }

                processedDates.add(datePart)
            }

            // 3. Show at most [limit] lines
            val limit = 5
            val finalDatesString: String

            if (processedDates.size <= limit) {
                // If 5 or fewer, show all lines separated by a newline
                finalDatesString = processedDates.joinToString(separator = "\n")
            } else {
                // Take only the first 5 and add the remaining count
                val previewLines = processedDates.take(limit)
                // For example, 7 slots give the first 5 lines, and a remaining count of 2 is
                // passed to the summary resource.
                val remainingCount = processedDates.size - limit
                val previewText = previewLines.joinToString(separator = "\n")
                finalDatesString = getString(2131952327, previewText, remainingCount.toString())
            }

            b.subtitleText.text = finalDatesString

        }
        else {
            b.valueText.text = getString(2131951911, currentSpace, currentSpaceId)
            if (model.to != null && model.from != null) {
                val context = context
                if (context != null) {
                    val format = (if (context != null) DateFormat.getTimeFormat(context) else SimpleDateFormat("HH:mm", Locale.getDefault()))
                        .apply { this.timeZone = TimeZone.getDefault() }
                    // The trailing space is a placeholder. The image span placed at the last index
                    // covers it. For "10:30 " (length 6) the span covers 5..6, so the icon sits
                    // between the start and end times.
                    val timeText = formatBookingTime(Date(), model.from!!, context, null) + " "
                    val fullTextBuilder = SpannableStringBuilder(timeText)
                    val drawable = d_2.k(context, 2131231031, resources.getDimension(2131165399))
                    // If no drawable is returned, the space stays as plain text.
                    drawable?.let {
                        val location = fullTextBuilder.lastIndex
                        fullTextBuilder.setSpan(ImageSpan(it), location, location + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // An end time on today's date shows only its clock time. Otherwise `from` is
                    // passed as the picker time. So an end on the same day as the start also shows
                    // only its time, and an end on a later day shows its date.
                    if (DateUtils.isToday(model.to!!.time))
                        fullTextBuilder.append(format.format(model.to!!))
                    else
                        fullTextBuilder.append(formatBookingTime(Date(), model.to!!, context, model.from!!))
                    b.subtitleText.text = SpannableString.valueOf(fullTextBuilder)
                }
            }
        }

        val colleague = model.colleague
        val area = model.workSpace
        val spaceType = model.wsType
        // A null colleague and the empty sample colleague both produce the title without a name.
        if(colleague == null || colleague == SampleData.emptyColleague) {
            b.titleText.text = getString(2131952780, spaceType, area)
        }
        else {
            b.titleText.text = getString(2131952779, spaceType, area, colleague.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No parent is passed and attachToRoot is false, so the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, 2131558517, null, false)
        // The icon keeps the layout's image: any earlier request on it ends (a GIF request with no model
        // fails in into(), so the screen never showed).
        Glide.with(this).clear(binding!!.iconImage)

        val dispatcher = ClickDispatcher(this, 2)
        binding!!.actionButton.setOnClickListener(dispatcher)

        // This re-applies a model set before the view existed, or kept from a destroyed view.
        pendingModel?.let { bindModel(it) }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, bindModel only records the model until onCreateView runs again.
        binding = null
    }
}
