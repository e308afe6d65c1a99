/*
 * Turns a floor-plan reply into a Maybe of FloorPlan. A code other than 100 sends an analytics
 * failure event with the request map, then throws SessionExpiredException for 605 and
 * ServerErrorException for any other code. A reply without a plan completes empty. Each coordinate
 * of the plan becomes a ResourceCoordinates, and absent fields fall back to defaults: state
 * Inactive, empty names, workspace type 0, not a workplace.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.model.DeskAttribute
import app.model.FloorPlan
import app.model.ResourceCoordinates
import app.model.SearchableAttribute
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the floor-plan reply of CondecoRemoteDataSource.getFloorPlan into the plan and its desks;
 * no plan in the reply gives an empty Maybe. A desk is a best match when it has every selected
 * attribute; its attributes are kept only when the caller shows space attributes.
 */
class DeskListAdapter(
    private val request: Map<String, String>,
    dates: Collection<Int>,
    getFloorMapLayout: Boolean,
    bookingType: Int,
    useCachedLayoutVersion: Boolean,
    private val selectedAttributes: Collection<SearchableAttribute>,
    private val showSpaceAttributes: Boolean,
) : Function<JsonFloorPlanReply, MaybeSource<FloorPlan>> {

    override fun apply(reply: JsonFloorPlanReply): MaybeSource<FloorPlan> {
        val error = reply.error
        if (error.errorCode != 100) {
            sendApiFailureEvent(
                "/MobileAPI/DeskBookingService.svc/floors/Floorplan",
                request.toString(),
                error.errorCode.toString(),
                error.errorDescription.toString()
            )
            throw if (error.errorCode == 605) {
                SessionExpiredException(message = formatError("Server failed to return the floor plan", error))
            } else {
                ServerErrorException(message = formatError("Server failed to return the floor plan", error))
            }
        }
        val plan = reply.floorPlan ?: return Maybe.empty()
        // Selected ids that are not numeric are dropped, so such an attribute never counts toward
        // a best match.
        val selectedIds = selectedAttributes.mapNotNull { it.id.toIntOrNull() }
        return Maybe.just(FloorPlan(plan.name, plan.floorNumber, plan.coordinates.map { desk ->
            val attributes = desk.attributes.orEmpty().map { DeskAttribute(it.attributeID, it.attributeName) }
            ResourceCoordinates(
                desk.id,
                desk.xPos,
                desk.yPos,
                DeskState.entries.getOrElse(desk.sanitizationStatus ?: 0) { DeskState.Inactive },
                desk.resourceName.orEmpty(),
                if (showSpaceAttributes) attributes else emptyList(),
                desk.isWorkplace == true,
                desk.wsTypeID ?: 0,
                desk.workSpaceName.orEmpty(),
                selectedIds.isNotEmpty() && attributes.map { it.id }.containsAll(selectedIds)
            )
        }))
    }
}
