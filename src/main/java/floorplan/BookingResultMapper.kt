package floorplan

import app.model.Booking
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function

/**
 * The day's stored bookings with the desk system settings, the floor plan's label and whether the
 * bookings come from the cache, as one tuple.
 */
class BookingResultMapper(
    val kind: Int,
    val settings: SystemSettings,
    val label: String,
    val isCacheMode: Boolean
) : Function<List<Booking>, Model.Quadruple<List<Booking>, SystemSettings, String, Boolean>> {
    override fun apply(bookings: List<Booking>) = Model.Quadruple(bookings, settings, label, isCacheMode)
}
