/*
 * Packs a target, a payload and an index into a Runnable that can be posted and run later. Kinds 0
 * and 1 deliver index and payload to a target, and every other kind scrolls a bookings list.
 */
package app.dispatch6

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CalendarFragmentBinding
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import java.io.Serializable

// Runs one of several deferred calls, chosen by kind.
class DispatchRunnable private constructor(val kind: Int, val target: Any, val payload: Any, val index: Int) : Runnable {
  constructor(target: Any, index: Int, payload: Serializable, kind: Int) : this(kind, target, payload, index)

  /**
   * This constructor fixes kind at 2, so run always takes the scroll branch.
   */
  constructor(target: FragmentBookingsList, payload: CalendarFragmentBinding, index: Int) : this(2, target, payload, index)

  override fun run() {
    when (kind) {
      0 -> (target as BookingParams).delegate.deliver(index, payload)
      1 -> (target as DeskViewState2).deliver(index, payload)
      else -> {
        // The payload must be a CalendarFragmentBinding, or the cast throws.
        val recyclerView: RecyclerView = (payload as CalendarFragmentBinding).headerView.list
        FragmentBookingsList.scrollToTop(target as FragmentBookingsList, recyclerView, index)
      }
    }
  }
}
