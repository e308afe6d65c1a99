/*
 * Turns a tap into a listener call for the item the holder shows at that moment, because the model
 * is looked up on each click rather than stored here.
 */
package app.booking.model

import android.text.format.DateUtils
import android.view.View

/**
 * Action 0 selects the booking, 1 changes its date, any other removes it.
 */
class ActionClickListener(
    private val holder: ActionCellViewHolder,
    private val action: Int
) : View.OnClickListener {


    /**
     * Nothing happens when the holder has no model or no listener; each branch passes the inner
     * booking, not the wrapper.
     */
    override fun onClick(view: View?) {

        when (action) {
            0 -> {
                holder.let { vh ->
                    vh.model?.let { booking ->
                        vh.listener?.onItemSelected(booking.booking)
                    }
                }
            }
            1 -> {
                holder.let { vh ->
                    vh.model?.let { booking ->
                        val today = DateUtils.isToday(booking.date.time)
                        vh.listener?.onDateChanged(booking.booking, today)
                    }
                }
            }
            else -> {
                holder.let { vh ->
                    vh.model?.let { booking ->
                        vh.listener?.onItemRemoved(booking.booking)
                    }
                }
            }
        }
    }

}
