/*
 * Immutable set of desk-search criteria: workspace type, place, floor, date slots, an optional
 * date range and an optional colleague.
 */
package app.desk.floorplan

import app.model.LocalDateSlot
import com.ixrania.condeco.domain.Colleague
import java.util.Date

data class BookingFilter(
    val wsType: String,
    val workSpace: String,
    val location: String,
    val group: String,
    val floor: String,
    val selectedSlots: List<LocalDateSlot>,
    val from: Date?,
    val to: Date?,
    val colleague: Colleague?
) {

    /**
     * The output is prefixed "Model" instead of the class name.
     */
    override fun toString(): String =
        "Model(wsType=$wsType, workSpace=$workSpace, location=$location, group=$group, floor=$floor" +
            ", selectedSlots=$selectedSlots, from=$from, to=$to, colleague=$colleague)"
}
