/*
 * Immutable snapshot of a floor-plan screen's data. It holds the display, refresh and rotation
 * states as ints, the plan image URI, the user and a colleague with their desk, and the floor with
 * its plan. It also holds the selected resource, members, desks and slots, plus flags for the
 * booking options.
 */
package app.desk.floorplan

import android.net.Uri
import app.model.Desk
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.model.ResourceCoordinates
import app.model.NorteVexRecords
import app.model.WSType2
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor

/**
 * Every field is non-nullable and has no default, so each constructor call must supply all 29
 * values.
 */
data class FloorTempData(

    val displayState: Int,
    val refreshState: Int,
    val rotationState: Int,
    val floorPlanUri: Uri,
    val user: Colleague,
    val colleague: Colleague,
    val colleagueDesk: Desk,
    val floor: Floor,
    val floorPlan: FloorPlan,
    val selectedResource: ResourceCoordinates,
    val norteVexRecords: NorteVexRecords,
    val wsType: WSType2,
    val title: String,
    val norteVexTitle: String,
    val availableDesks: Collection<Desk>,
    val presetResource: Collection<ResourceCoordinates>,
    val deskResources: Collection<ResourceCoordinates>,
    val floors: Collection<Floor>,
    val selectedMembers: List<Colleague>,
    val selectedDesks: List<Desk>,
    val selectedSlots: List<LocalDateSlot>,
    val inviteeNorteVexDeskList: List<Desk>,
    val allTeamMembers: List<Colleague>,
    val supportsSeeWhoIsIn: Boolean,
    val containsTodaySlots: Boolean,
    val canBookMultipleDesks: Boolean,
    val multiDeskAllowed: Boolean,
    val chooseNorteVexDesk: Boolean,
    val bookingAtCurrentLocation: Boolean
)
