/*
 * Turns a loaded FloorPlan into the desk list and plan a floor view needs, as an Rx Function
 * applied to each emitted plan. When restricted is set and isRtoEnabled is true, it walks only
 * Active or Free coordinates. For those, it reuses a selected desk for coordinates whose id is in
 * selectedSlots, marks it not bookable, and creates a bookable Desk for the rest. Otherwise it
 * passes selectedSlots through and trims the plan to coordinates that are selected, Dirty or
 * Inactive. The two kinds differ in best-match handling, zero positions, duplicate ids and the
 * result shape.
 */
package app.desk.floorplan

import app.model.Desk
import app.model.FloorPlan
import app.model.Preferences
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.functions.Function

/**
 * Matches the desks of a [FloorPlan] against [selectedSlots]. Kind 0 emits a Pair of desks and
 * floor plan, any other kind a Triple that also carries a flag.
 */
class FloorFilter(
    val restricted: Boolean,
    val planSource: Preferences,
    val floor: Floor,
    val selectedSlots: List<Desk>?,
    val kind: Int
) : Function<Any, Any> {

    /**
     * The input must be a FloorPlan or the cast throws ClassCastException; selectedSlots must be
     * non-null whenever a coordinate reaches the selection check, because each branch dereferences
     * it with !!.
     */
    override fun apply(value: Any): Any =
        when (kind) {
            0 -> {
                val floorPlan = value as FloorPlan
                // Example for this path: coordinates 5 (Active, selected, at 3,4), 7 (Free, not
                // selected) and 9 (Dirty) give [copy of desk 5 with isBookable false, new bookable
                // desk 7]; 9 is dropped by the status filter.
                if (restricted && planSource.isRtoEnabled) {
                    val floorNum = floor.floorNum
                    val desks = ArrayList<Desk>()
                    // Desks are collected by appending to the list above, in the order of the
                    // plan's coordinates.
                    floorPlan.coordinates.filter {
                        it.status == DeskState.Active || it.status == DeskState.Free
                    }.map { resourceCoordinates: ResourceCoordinates ->
                        val matching = selectedSlots!!.filter { it.id == resourceCoordinates.id.toInt() }
                        // Every selected desk with this id is copied, so duplicate ids in
                        // selectedSlots give duplicate entries, unlike the other kind, which takes
                        // the first match only.
                        if (matching.isNotEmpty()) {
                            // A selected desk whose coordinate has xPos or yPos equal to 0 adds
                            // nothing and so drops out of the list; the other kind has no such
                            // check.
                            if (resourceCoordinates.xPos != 0 && resourceCoordinates.yPos != 0) {
                                // Copies take floorNum, wsTypeId and attributes from the plan and
                                // are marked neither best match nor bookable.
                                desks.addAll(
                                    matching.map { desk ->
                                        desk.copy(
                                            isBestMatch = false,
                                            isBookable = false,
                                            floorNum = floorNum,
                                            wsTypeId = resourceCoordinates.wsTypeId,
                                            attributes = resourceCoordinates.attributes
                                        )
                                    }
                                )
                            } else {
                                desks.addAll(emptyList())
                            }
                        } else {
                            // Unselected desks are built from the coordinate, keep its isBestMatch
                            // flag and are bookable.
                            desks.add(
                                Desk(
                                    id = resourceCoordinates.id.toInt(),
                                    name = resourceCoordinates.name,
                                    isBestMatch = resourceCoordinates.isBestMatch,
                                    isBookable = true,
                                    floorNum = floorNum,
                                    wsTypeId = resourceCoordinates.wsTypeId,
                                    attributes = resourceCoordinates.attributes
                                )
                            )
                        }
                    }
                    // The list holds only Active or Free desks, while the plan itself is emitted
                    // unfiltered.
                    Pair(desks, floorPlan)
                } else {
                    // Keep desks that are selected, or dirty or inactive
                    val coordinates = floorPlan.coordinates.filter { resourceCoordinates ->
                        selectedSlots!!.firstOrNull { it.id == resourceCoordinates.id.toInt() } != null ||
                                (resourceCoordinates.status == DeskState.Dirty ||
                                        resourceCoordinates.status == DeskState.Inactive)
                    }
                    // Example: with desk 5 selected, coordinates 5 (Active), 7 (Free) and 9
                    // (Dirty) leave 5 and 9 in the plan and drop 7; selectedSlots is returned as
                    // given, and it can be null only if the plan had no coordinates.
                    Pair(selectedSlots, floorPlan.copy(coordinates = coordinates))
                }
            }
            else -> {
                val floorPlan = value as FloorPlan
                if (restricted && planSource.isRtoEnabled) {
                    val floorNum = floor.floorNum
                    // This kind maps directly, one entry per Active or Free coordinate, including
                    // coordinates at position 0.
                    val desks = floorPlan.coordinates.filter {
                        it.status == DeskState.Active || it.status == DeskState.Free
                    }.map { resourceCoordinates: ResourceCoordinates ->
                        val desk = selectedSlots!!.firstOrNull { it.id == resourceCoordinates.id.toInt() }
                        // Only the first selected desk with this id is used, and it keeps its own
                        // isBestMatch value.
                        if (desk != null) {
                            desk.copy(
                                isBookable = false,
                                floorNum = floorNum,
                                wsTypeId = resourceCoordinates.wsTypeId,
                                attributes = resourceCoordinates.attributes
                            )
                        } else {
                            // New desks are bookable but never best match, unlike kind 0, which
                            // copies the coordinate's flag.
                            Desk(
                                id = resourceCoordinates.id.toInt(),
                                name = resourceCoordinates.name,
                                isBestMatch = false,
                                isBookable = true,
                                floorNum = floorNum,
                                wsTypeId = resourceCoordinates.wsTypeId,
                                attributes = resourceCoordinates.attributes
                            )
                        }
                    }
                    // The third element is always true on this path.
                    Triple(desks, floorPlan, true)
                } else {
                    // Keep desks that are selected, or dirty or inactive
                    val coordinates = floorPlan.coordinates.filter { resourceCoordinates ->
                        selectedSlots!!.firstOrNull { it.id == resourceCoordinates.id.toInt() } != null ||
                                (resourceCoordinates.status == DeskState.Dirty ||
                                        resourceCoordinates.status == DeskState.Inactive)
                    }
                    // Here the flag repeats restricted, so it is true when restricted is set but
                    // isRtoEnabled is false.
                    Triple(selectedSlots, floorPlan.copy(coordinates = coordinates), restricted)
                }
            }
        }
}
