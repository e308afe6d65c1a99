/*
 * Orders floors by floorNum ascending, e.g. floors 1 and 3 give -1 without building labels, and
 * breaks ties by comparing full labels. type only decides where the labels' context comes from: 0
 * uses a create-booking presenter, any other value an edit presenter.
 */
package app.search

import app.util.BindingAdapters
import app.model.Floor2
import mvp.BasePresenter
import app.ui.listeners.BookingEditPresenter

internal class SlotComparator(private val target: BasePresenter<*>, private val type: Int)
    : Function2<Floor2, Floor2, Int> {

  override fun invoke(left: Floor2, right: Floor2) =
      if (type == 0) {
        val context = (target as CreateBookingPresenter).context
        if (left.floorNum == right.floorNum) {
          BindingAdapters.getFullLabel(left, context).compareTo(BindingAdapters.getFullLabel(right, context))
        } else if (left.floorNum < right.floorNum) -1 else 1
      } else {
        val context = (target as BookingEditPresenter).appContext
        if (left.floorNum == right.floorNum) {
          BindingAdapters.getFullLabel(left, context).compareTo(BindingAdapters.getFullLabel(right, context))
        } else if (left.floorNum < right.floorNum) -1 else 1
      }
}
