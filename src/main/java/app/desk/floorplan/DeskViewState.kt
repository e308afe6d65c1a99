package app.desk.floorplan

import android.net.Uri
import app.model.LocalDateSlot
import app.model.Desk
import app.model.FloorPlan
import app.model.ResourceCoordinates
import app.model.SampleData
import app.model.NorteVexRecords
import app.model.WSType2
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember

/**
 * Only viewId, selectedDesks, inviteeNorteVexDeskList, currentUserId, selectedResource and
 * isRtoSupported have defaults, so every other field must be supplied at construction. As a data
 * class, equality and copy() cover all constructor properties.
 */
data class DeskViewState(
        val viewId: Int = 0,
        val user: Colleague,
        val availableDesks: Collection<Desk>,
        val title: String,
        val floor: Floor,
        val floorPlanFileUri: Uri,
        val floorPlanLoading: Boolean,
        val presetResources: Map<ResourceCoordinates,Desk>,
        val colleague: Colleague,
        val colleagueDesk: Desk,
        val isContainTodaySlots: Boolean,
        val floorPlan: FloorPlan,
        val wsType: WSType2,
        val canBookMultipleDesks: Boolean,
        val selectedAttributes: List<Int>,
        val isMultiDeskSelectionAllowed: Boolean,
        val isChooseNorteVexWorkspace: Boolean,
        val selectedMembers: List<Colleague>,
        val allTeamMembers: List<Colleague>,
        val selectedDesks: List<Desk> = emptyList(),
        val selectedSlots: List<LocalDateSlot>,
        val inviteeNorteVexDeskList: List<Desk> = emptyList(),
        val norteVexTitle: String,
        val norteVexRecords: NorteVexRecords,
        val floors: Collection<Floor>,
        val bookingPeriod: Int,
        val supportsSeeWhoIsIn: Boolean,
        val currentUserId: Int = Int.MIN_VALUE,
        val selectedResource: ResourceCoordinates = SampleData.emptyDeskStatus,
        val isRtoSupported: Boolean = false
) : ScreenMarker {

    /** allTeamMembers as team members; the full name stays in firstName. */
    val teamMembers: List<TeamMember>
        get() = allTeamMembers.map { TeamMember(it.id, it.name, "", it.email, it.accessTime, true) }

    /** A colleague's desk opens their team schedule only where the floor shows who is in. */
    val canAssignTeamMembers: Boolean
        get() = supportsSeeWhoIsIn
}
