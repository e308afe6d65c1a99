/*
 * Maps the outcome of a desk lookup for a booking detail into the next colleagues state. In mode 0
 * the input is a pair of desk ids and a floor plan. A non-empty id list gives
 * OnDeskNearToColleagueLoad. An empty list gives OnDeskNotFound, with the booking's own desk shown
 * as free on a copied plan.
 */
package app.colleagues

import app.model.FloorPlan
import app.model.ResourceCoordinates
import app.ui.state.OnBookingDetail
import io.reactivex.rxjava3.functions.Function

internal class DeskListState(
    private val viewState: OnBookingDetail,
    private val mode: Int,
) : Function<Any, Any> {
    // Mode 0 maps the desk lookup result; any other mode maps a load error.
    @Throws(Throwable::class)
    override fun apply(t: Any): Any =
        when (mode) {
            0 -> {
                // The pair's element types are unchecked, so a pair of another shape fails with
                // ClassCastException on the casts that follow.
                val pair = t as Pair<*, *>
                val deskIds = pair.component1() as List<Any>
                val floorPlan = pair.component2() as FloorPlan
                val coordinates = floorPlan.coordinates
                // Example: ids [5, 9] yield OnDeskNearToColleagueLoad with both ids, and an empty
                // list falls to the not-found branch.
                if (deskIds.isNotEmpty()) {
                    OnDeskNearToColleagueLoad(viewState.booking, floorPlan, deskIds)
                } else {
                    OnDeskNotFound(
                        booking = viewState.booking,
                        floorPlan = floorPlan.copy(coordinates = coordinates.map { resource ->
                            if (resource.id == viewState.booking.deskId.toLong()) {
                                // Only the coordinate whose id equals deskId converted to Long is
                                // replaced, so desk 12 matches resource 12L. The original plan's
                                // list is left untouched.
                                ResourceCoordinates.withFreeStatus(resource)
                            } else {
                                resource
                            }
                        }),
                    )
                }
            }
            else -> {
                // The error carries the booking's workspace type name.
                OnFloorPlanLoadFailed(
                    t as Throwable,
                    viewState
                        .booking
                        .wsTypeName,
                )
            }
        }
}
