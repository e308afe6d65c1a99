/*
 * Handles row clicks by reading the TeamViewHolder in target and passing the start date of its
 * bound view model's attendance to the holder's listener through onDateSelected. number selects
 * the case: 0 does this only while the view model is not expanded, and every other value always
 * does.
 */
package app.databinding

import android.view.View
import app.cells.ItemDetails
import app.cells.TeamViewHolder

class ClickHandler(@JvmField val number: Int) : View.OnClickListener {
    @JvmField
    var target: ItemDetails? = null

    override fun onClick(v: View) {

        when (number) {
            0 -> {
                // only reacts while the row is collapsed
                val holder = target as TeamViewHolder
                val listener = holder.listener
                listener?.let { l ->
                    val current = holder.binding.viewModel
                    current?.let { viewModel ->
                        if (!viewModel.isExpanded) {
                            l.onDateSelected(viewModel.attendance.startDate)
                        }
                    }
                }
            }
            else -> {
                val holder = target as TeamViewHolder
                val listener = holder.listener
                listener?.let { l ->
                    val current = holder.binding.viewModel
                    current?.let { viewModel ->
                        l.onDateSelected(viewModel.attendance.startDate)
                    }
                }
            }
        }
    }
}
