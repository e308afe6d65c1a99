/*
 * Turns a FloorPlan into a triple of a desk list, a floor plan and a flag, for use as an RxJava
 * map step. The two public constructors differ only in argument order, and each picks mode 0 or 1.
 * Both modes take the same two paths. When RTO and the floor-plan preference are both on, each
 * Active or Free coordinate becomes a bookable desk on the selected floor, and the plan comes back
 * unchanged with true. Otherwise the plan's coordinates are reduced and allDeskList passes through
 * with isRtoEnabled.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DeskState
import io.reactivex.rxjava3.functions.Function
import app.model.Desk
import app.model.FloorPlan
import app.model.Prefs
import app.ui.state.BookingDatesViewState
import app.prefs.AppPreferences as AppPrefs
import kotlin.Triple

class FloorPlanDeskFilter private constructor(
    // Picks one of the two filtering variants run by apply()
    private val mode: Int,
    private val showSelfCertOverlayFlow: BookingDatesViewState,
    private val isRtoEnabled: Boolean,
    private val prefs: Prefs,
    private val allDeskList: List<Desk>?,
    private val searchWorkspacePresenter: SearchWorkspacePresenter
) : Function<FloorPlan, Triple<List<Desk>?, FloorPlan, Boolean>> {

    /**
     * Selects mode 0; only the parameter order sets it apart from the other constructor.
     */
    constructor(
        showSelfCertOverlayFlow: BookingDatesViewState,
        isRtoEnabled: Boolean,
        prefs: Prefs,
        allDeskList: List<Desk>?,
        searchWorkspacePresenter: SearchWorkspacePresenter
    ) : this(
        0,
        showSelfCertOverlayFlow,
        isRtoEnabled,
        prefs,
        allDeskList,
        searchWorkspacePresenter
    )

    /**
     * Selects mode 1, where isRtoEnabled is the first argument.
     */
    constructor(
        isRtoEnabled: Boolean,
        prefs: Prefs,
        showSelfCertOverlayFlow: BookingDatesViewState,
        allDeskList: List<Desk>?,
        searchWorkspacePresenter: SearchWorkspacePresenter
    ) : this(
        1,
        showSelfCertOverlayFlow,
        isRtoEnabled,
        prefs,
        allDeskList,
        searchWorkspacePresenter
    )

    override fun apply(floorPlan: FloorPlan): Triple<List<Desk>?, FloorPlan, Boolean> {
        return when (mode) {
            0 -> {
                // Mode 0 reads the selected floor before choosing a branch, so selectedFloor must
                // be present even when the RTO path is not taken.
                val selectedFloorNum = showSelfCertOverlayFlow.selectedFloor.floorNum
                val localFloorPlan =
                    floorPlan.coordinates.filter { coords ->
                        with(searchWorkspacePresenter) { coords.status == DeskState.Active || coords.status == DeskState.Free }
                    }

                when {
                    // prefs must be an AppPrefs or the cast throws; because && short-circuits, the
                    // cast runs only when isRtoEnabled is true.
                    isRtoEnabled && (prefs as AppPrefs).isFloorPlanEnabled() -> {
                        val floorPlanDesks = ArrayList<Desk>()
                        for (coordinate in localFloorPlan) {
                            // allDeskList is dereferenced with !!, so it must be non-null here.
                            // Every desk whose id equals the coordinate id after toInt() is kept,
                            // so two desks with id 12 give two entries for coordinate 12.
                            val matchingDesks = allDeskList!!.filter { it.id == coordinate.id.toInt() }
                            if (matchingDesks.isNotEmpty()) {
                                // Matched desks are forced unbooked and bookable, moved to the
                                // selected floor and given the coordinate's workspace type.
                                floorPlanDesks.addAll(matchingDesks.map { desk ->
                                    desk.copy(
                                        isBooked = false,
                                        isBookable = true,
                                        floorNum = selectedFloorNum,
                                        wsTypeId = coordinate.wsTypeId,
                                        wsTypeName = coordinate.wsTypeName
                                    )
                                })
                                // This skips the fallback desk below, so a matched coordinate is
                                // not added a second time.
                                continue
                            }
                            // A coordinate with no known desk still becomes a bookable desk and
                            // keeps the coordinate's own best-match flag.
                            floorPlanDesks.add(
                                Desk(
                                    id = coordinate.id.toInt(),
                                    name = coordinate.name,
                                    isBestMatch = coordinate.isBestMatch,
                                    isBookable = true,
                                    floorNum = selectedFloorNum,
                                    wsTypeId = coordinate.wsTypeId,
                                    wsTypeName = coordinate.wsTypeName
                                )
                            )
                        }

                        // The unfiltered plan is returned, so inactive coordinates stay on the map
                        // while only Active or Free ones appear as desks.
                        Triple(floorPlanDesks, floorPlan, true)
                    }
                    else -> {
                        // A coordinate is kept if any desk shares its id, or if it is Dirty or
                        // Inactive regardless of desks. For example, a Free coordinate 7 with no
                        // desk 7 is dropped. With no coordinates, allDeskList is never
                        // dereferenced, so a null list passes through.
                        val updatedCoordinates = floorPlan.coordinates.filter { coordinate ->
                            allDeskList!!.any {
                                it.id == coordinate.id.toInt()
                            } || with(searchWorkspacePresenter) { coordinate.status == DeskState.Dirty || coordinate.status == DeskState.Inactive }
                        }

                        Triple(allDeskList, floorPlan.copy(coordinates = updatedCoordinates), isRtoEnabled)
                    }
                }
            }
            else -> {
                when {
                    isRtoEnabled && (prefs as AppPrefs).isFloorPlanEnabled() -> {
                        // Unlike mode 0, the selected floor is read only on this path.
                        val selectedFloorNum = showSelfCertOverlayFlow.selectedFloor.floorNum
                        val localFloorPlan =
                            floorPlan.coordinates.filter { coords ->
                                with(searchWorkspacePresenter) { coords.status == DeskState.Active || coords.status == DeskState.Free }
                            }

                        // Unlike mode 0, only the first desk with a matching id is used, and its
                        // isBooked value is kept rather than reset. Each coordinate therefore
                        // yields exactly one desk.
                        val floorPlanDesks = localFloorPlan
                            .map { coordinate ->
                                allDeskList!!.find { it.id == coordinate.id.toInt() }
                                    ?.let { desk ->
                                        desk.copy(
                                            isBookable = true,
                                            floorNum = selectedFloorNum,
                                            wsTypeId = coordinate.wsTypeId,
                                            wsTypeName = coordinate.wsTypeName
                                        )
                                    } ?: Desk(
                                    id = coordinate.id.toInt(),
                                    name = coordinate.name,
                                    isBooked = false,
                                    isBookable = true,
                                    floorNum = selectedFloorNum,
                                    wsTypeId = coordinate.wsTypeId,
                                    isSelected = false,
                                    wsTypeName = coordinate.wsTypeName
                                )
                            }

                        Triple(floorPlanDesks, floorPlan, true)
                    }
                    else -> {
                        // Uses the same keep rule as the mode 0 fallback: a known desk id, or a
                        // Dirty or Inactive status.
                        val updatedCoordinates = floorPlan.coordinates.filter { coordinate ->
                            allDeskList!!.any {
                                it.id == coordinate.id.toInt()
                            } || coordinate.status == DeskState.Dirty || coordinate.status == DeskState.Inactive
                        }

                        Triple(allDeskList, floorPlan.copy(coordinates = updatedCoordinates), isRtoEnabled)
                    }
                }
            }
        }
    }
}
