/*
 * Serves three kinds of calendar row, fixed by which constructor built the holder: a plain row
 * that shows nothing, an all-day slot, and a week day with separate morning and afternoon halves.
 * bindData branches on that kind and casts the item to the model that branch expects, so a holder
 * must only receive items of its own kind. Each branch hands the item the row's context before
 * binding it. It then sets accessibility importance, descriptions and status labels for the row's
 * views.
 */
package app.booking.model

import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import app.R
import app.arguments.ClickDispatcher
import app.cells.BookingDayState2
import app.cells.CalendarDateListener
import app.cells.CellDayClickListener
import app.cells.CellWeekAllDay
import app.cells.CellWeekDay
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.ItemDetailBinding as ItemCalendarBinding
import app.databinding.IconTextBinding2 as ItemCalendarSlotBinding
import app.databinding.ItemRowTextBinding
import utils.FragmentUtils
import com.ixrania.deskbooking.application.main.CalendarSlotHandler as CalendarSlotClickListener
import org.threeten.bp.format.DateTimeFormatter

/**
 * Day of booking calendar.
 */
class DayCellViewHolder : BaseViewHolder {


    companion object {
        /**
         * Codes stored in viewType, each set by exactly one constructor.
         */
        const val VIEW_TYPE_DEFAULT = 0 // will show nothing
        const val VIEW_TYPE_SLOT = 1
        const val VIEW_TYPE_WEEK_DAY = 2
    }

    /**
     * Chosen once by the constructor and never changed, it decides how bindData treats the
     * binding.
     */
    private val viewType: Int
    val binding: ViewDataBinding
    /**
     * Holds the listener passed to the slot or week-day constructor; the plain row leaves it null.
     */
    var callback: CalendarDateListener? = null

    constructor(binding: ItemRowTextBinding) : super(binding.root) {
        this.viewType = VIEW_TYPE_DEFAULT
        this.binding = binding
    }

    constructor(binding: ItemCalendarSlotBinding, listener: CalendarSlotClickListener?) : super(binding.root) {
        this.viewType = VIEW_TYPE_SLOT
        this.binding = binding
        this.callback = listener
        binding.label.setOnClickListener(ClickDispatcher(this, 8))
    }

    constructor(binding: ItemCalendarBinding, listener: CalendarDateListener?) : super(binding.root) {
        this.viewType = VIEW_TYPE_WEEK_DAY
        this.binding = binding
        this.callback = listener
        // 0: morning half, 1: afternoon half
        binding.titleView.setOnClickListener(
            CellDayClickListener(this, 0))
        binding.timeView.setOnClickListener(
            CellDayClickListener(this, 1))
    }

    override fun bindData(item: CellItem) {

        when (viewType) {
            VIEW_TYPE_WEEK_DAY -> {

                // Throws if a week-day row receives any other item type.
                item as CellWeekDay


                val context = binding.root.context
                item.context = context
                val bf = binding as ItemCalendarBinding
                bf.setModel(item)

                val value1 = if (item.amSelected) {
                    context.getString(R.string.date_status_selected)
                } else {
                    context.getString(R.string.date_status_disabled)
                }

                val value2 = if (item.pmSelected) {
                    context.getString(R.string.date_status_selected)
                } else {
                    context.getString(R.string.date_status_disabled)
                }
                // A morning half that is disabled, requested or approved is hidden from
                // accessibility services; any other state stays reachable.
                bf.titleView.setImportantForAccessibility(
                    if (item.amState == BookingDayState2.DISABLED ||
                        item.amState == BookingDayState2.REQUESTED ||
                        item.amState == BookingDayState2.APPROVED
                    )
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                    else
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
                // Pattern EEEE gives the full weekday name and d MMM gives the day number with the
                // short month name, and both go into the morning text.
                bf.titleView.setContentDescription(
                    context.getString(
                        R.string.accessibility_day_morning,
                        item.date.format(DateTimeFormatter.ofPattern("EEEE")),
                        item.date.format(DateTimeFormatter.ofPattern("d MMM"))
                    )
                )
                FragmentUtils.setAccessibilityLabel(bf.titleView, value1)

                // The afternoon half follows the same rule using its own state.
                bf.timeView.setImportantForAccessibility(
                    if (item.pmState == BookingDayState2.DISABLED ||
                        item.pmState == BookingDayState2.REQUESTED ||
                        item.pmState == BookingDayState2.APPROVED
                    )
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                    else
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
                bf.timeView.setContentDescription(
                    context.getString(
                        R.string.accessibility_day_evening,
                        item.date.format(DateTimeFormatter.ofPattern("EEEE")),
                        item.date.format(DateTimeFormatter.ofPattern("d MMM"))
                    )
                )
                FragmentUtils.setAccessibilityLabel(bf.timeView, value2)
                // The status view is hidden from accessibility on blocked days.
                bf.statusView.setImportantForAccessibility(
                    if (item.blocked) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
                bf.statusView.setContentDescription(
                    item.date.format(
                        DateTimeFormatter.ofPattern("EEEE d MMM")
                    )
                )
                // Its label is the disabled status text whatever the day's state.
                FragmentUtils.setAccessibilityLabel(bf.statusView, context.getString(R.string.date_status_disabled))

            }
            VIEW_TYPE_SLOT -> {
                // A slot row needs a CellWeekAllDay item; other types make this cast throw.
                item as CellWeekAllDay
                item.context = (binding as ItemCalendarSlotBinding).root.context
                val bf = binding as ItemCalendarSlotBinding
                bf.setModel(item)

                val value = if (item.selected) {
                    bf.label.context.getString(R.string.date_status_selected)
                } else {
                    bf.label.context.getString(R.string.date_status_disabled)
                }

                // Disabled slots are hidden from accessibility, and every slot is described by its
                // full date: weekday name, day number and short month.
                bf.label.setImportantForAccessibility(
                    if (!item.enabled)
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                    else
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
                bf.label.setContentDescription(item.localDateSlot.date.format(DateTimeFormatter.ofPattern("EEEE d MMM")))

                FragmentUtils.setAccessibilityLabel(bf.label, value)
            }
            // The plain row binds no data at all.
            VIEW_TYPE_DEFAULT -> {

            }
        }


    }

}
