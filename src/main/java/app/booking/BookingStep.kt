/*
 * Acts as an RxJava mapping step for one held booking, where the input's type depends on kind: a
 * Realm, a WSType2 or a Location. Each call reads only the held booking and its input.
 */
package app.booking

import androidx.activity.e_2
import app.model.Booking
import app.storage.RealmTransactions
import app.model.WSType2
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.storage.realm.DBRBooking
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

// kind selects the mapping: 0 looks up the stored booking, 1 applies a workspace type, others pair a location with the booking
class BookingStep(val state: Booking, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                // The received realm is closed by use when the block ends, whether or not a
                // booking matches.
                return (t as Realm).use {
                    // The key joins id, startDate, endDate and deskId with no separator, so id 7,
                    // dates "a" and "b" and desk 3 give "7ab3".
                    val raw = t.where(DBRBooking::class.java)
                            .f("bId", state.id.toString() + state.startDate + state.endDate + state.deskId)
                            .i()
                    if (raw != null) {
                        // A matched booking is passed with code 4 to RealmTransactions.execute
                        // before it is returned.
                        RealmTransactions.execute(it, e_2(raw, 4) as java.util.concurrent.Callable<Any>)
                        raw
                    } else {
                        // Unit, not null, signals that no stored booking matched.
                        Unit
                    }
                }
            }
            1 -> {
                val wsType = t as WSType2
                // Only floor.group.wsType changes, and copy rebuilds each enclosing level, so the
                // held booking stays unchanged.
                val res = state.copy(floor = state.floor.copy(group = state.floor.group.copy(wsType = wsType)))
                res
            }
            else -> {
                val location = t as Location
                return Pair(location, state)
            }
        }
    }

}
