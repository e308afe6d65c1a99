package app.location

import app.booking.FloorPlanFunction
import app.model.Desk
import app.model.FloorPlan
import app.session.BookingRepository
import app.session.SyncActionMapper
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/**
 * The desks of [floor] as today's floor plan lists them, requested with the session's preferences
 * paired with their remote by [repository] (SyncActionMapper kind 2); kind 16 is the only role.
 */
class FloorMapFunction(val kind: Int, val repository: BookingRepository, val floor: Floor) : Function<Any, Maybe<List<Desk>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(preferences: Any): Maybe<List<Desk>> =
        (FloorPlanFunction(floor, 1).apply(SyncActionMapper(repository, 2).apply(preferences)) as Maybe<FloorPlan>).map { desksOf(it) }

    companion object {
        /** The desks that [plan] places, bookable where free. */
        @JvmStatic
        fun desksOf(plan: FloorPlan): List<Desk> =
            plan.coordinates.map {
                Desk(
                    id = it.id.toInt(),
                    name = it.name,
                    isBestMatch = it.isBestMatch,
                    isBookable = it.status == DeskState.Free,
                    floorNum = plan.floorNumber,
                    wsTypeId = it.wsTypeId,
                    attributes = it.attributes,
                    wsTypeName = it.wsTypeName
                )
            }
    }
}
