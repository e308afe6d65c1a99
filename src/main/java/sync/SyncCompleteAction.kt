package sync

import com.ixrania.deskbooking.application.main.BookingsSynchronizer
import io.reactivex.rxjava3.functions.Action

/** The bookings sync pipeline ended: its slot is freed so the next refresh builds it again. */
class SyncCompleteAction(private val synchronizer: BookingsSynchronizer, private val kind: Int) : Action {
    override fun run() {
        synchronizer.syncSlot.value.set(null)
    }
}
