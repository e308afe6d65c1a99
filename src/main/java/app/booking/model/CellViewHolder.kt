/*
 * Wraps one of seven data-binding layouts in a single RecyclerView holder and binds cell data to
 * whichever one it holds. The secondary constructor that is called records a code from 0 to 6.
 * bindData switches on that code, casts the incoming CellItem to the cell type that layout
 * expects, and assigns it to the binding. Some branches first copy the view's context into the
 * cell, because the cell derives its text from it. If the adapter's item does not match the
 * holder's layout, a cast throws ClassCastException.
 */
package app.booking.model

import app.R
import androidx.databinding.ViewDataBinding
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.cells.CellGroup
import app.cells.CellLine
import app.cells.CellNorteVexAttendeeStatus
import app.cells.MonthHeaderViewModel
import app.cells.WeekDaysHeaderViewModel
import app.databinding.AbstractTextBinding
import app.databinding.ImageTextBinding2 as ImageTextBinding
import app.databinding.LinearListBinding
import app.databinding.ListItemBinding
import app.databinding.TitleBinding
import app.databinding.TitleItemBinding
import app.databinding.ViewBackgroundBinding
import android.view.View
import android.widget.TextView
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField
import app.views.ChildViewIterable
import app.support.CommonUtils

// The constructor used fixes viewType, which selects how the data is bound.
class CellViewHolder private constructor(
    val viewType: Int,
    val binding: ViewDataBinding
) : BaseViewHolder(
    binding.root
) {
    /**
     * Each constructor maps one binding class to a fixed code, and bindData's branches depend on
     * these numbers, so a change here needs the matching change there.
     */
    constructor(viewBinding: TitleItemBinding) : this(0, viewBinding)
    constructor(viewBinding: TitleBinding) : this(1, viewBinding)
    constructor(viewBinding: AbstractTextBinding) : this(2, viewBinding)
    constructor(viewBinding: ViewBackgroundBinding) : this(3, viewBinding)
    constructor(viewBinding: ListItemBinding) : this(4, viewBinding)
    constructor(viewBinding: ImageTextBinding) : this(5, viewBinding)
    constructor(viewBinding: LinearListBinding) : this(6, viewBinding)

    override fun bindData(data: CellItem) {
        when (viewType) {
            0 -> bindSection(data)
            // Holders built from TitleBinding (code 1) bind nothing here: bindUnsupported returns
            // Nothing, so this branch can only end by throwing.
            1 -> bindUnsupported(data)
            2 -> (data as CellGroup).run {
                binding as AbstractTextBinding
                binding.root.context.let {
                    binding.viewModel = this
                }
            }
            3 -> (data as CellLine).run {
                binding as ViewBackgroundBinding
                // The cell's context is set before viewModel, so binding expressions evaluated
                // during the assignment can already use it.
                context = binding.root.context
                binding.viewModel = this
            }
            4 -> (data as MonthHeaderViewModel).run {
                binding as ListItemBinding
                binding.viewModel = this
                // Hides the month header row from accessibility services.
                binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            }
            5 -> (data as CellNorteVexAttendeeStatus).run {
                binding as ImageTextBinding
                binding.root.context.let { context ->
                    this.context = context
                    binding.viewModel = this
                    // When dayRecord.showStatus is true, the spoken text is statusText alone;
                    // otherwise it is the team_display_day_status string filled with statusText
                    // and attendanceLabel.
                    binding.root.contentDescription =
                        if (dayRecord.showStatus) statusText else context.getString(
                            R.string.team_display_day_status,
                            statusText,
                            attendanceLabel
                        )
                }
            }
            else -> (data as WeekDaysHeaderViewModel).run {
                // NARROW style gives the shortest day-of-week text for the device locale.
                val formatter = DateTimeFormatterBuilder().appendText(ChronoField.DAY_OF_WEEK, TextStyle.NARROW)
                    .toFormatter(Locale.getDefault())
                binding as LinearListBinding
                // The child at index i shows startDayOfWeek plus i days, so the children read in
                // order from the start day; every child must be a TextView or the cast throws.
                for ((index, view) in ChildViewIterable(binding.listContainer).withIndex()) {
                    (view as TextView).text = formatter.format(startDayOfWeek.plus(index.toLong()))
                }
            }
        }
    }

    private fun bindSection(data: CellItem) {
        binding as TitleItemBinding
        data as SectionCell
        binding.item = data
    }

    /**
     * Declared as Nothing, so any call here never returns normally.
     */
    private fun bindUnsupported(data: CellItem): Nothing = CommonUtils.throwClassCast(data)
}
