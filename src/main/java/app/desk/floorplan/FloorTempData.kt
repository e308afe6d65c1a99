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
 * Every field is non-null and has no default, so each caller must supply all of them. copy() is
 * the way to change a single field and keep the rest.
 */
data class FloorTempData(

    val availableDesks: Collection<ResourceCoordinates>,
    val user: Colleague,
    val title: String,
    val floor: Floor,
    val isLoadingFloorPlan: Boolean,
    val presetResource: Collection<ResourceCoordinates>,
    val colleague: Colleague,
    val colleagueDesk: Desk,
    val isContainTodaySlots: Boolean,
    val deskResources: Collection<ResourceCoordinates>,
    val floorPlanUri: Uri,
    val viewId: Int,
    val floorPlan: FloorPlan,
    val wsType: WSType2,
    val isMultiDeskSelectionAllowed: Boolean,
    val isChooseNorteVexWorkspace: Boolean,
    val selectedMembers: List<Colleague>,
    val selectedDesks: List<Desk>,
    val selectedSlots: List<LocalDateSlot>,
    val inviteeNorteVexDeskList: List<Desk>,
    val norteVexTitle: String,
    val allTeamMembers: List<Colleague>,
    val norteVexRecords: NorteVexRecords,
    val floors: Collection<Floor>,
    val bookingPeriod: Int,
    val supportsSeeWhoIsIn: Boolean,
    val currentUserId: Int,
    val selectedResource: ResourceCoordinates,
    val rtoSupported: Boolean
)
