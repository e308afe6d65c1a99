package app.desk.whoisin

import android.net.Uri
import app.model.Booking
import app.model.Desk
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.model.ResourceCoordinates
import app.model.SelfCertificationStatusData
import app.ui.state.ScreenMarker
import com.bumptech.glide.d_2
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.SystemSettings

/**
 * Full desk screen state. When a floor plan load or refresh fails, floorPlanFileUri and
 * floorPlanLoading are reset to Uri.EMPTY and false.
 */
data class DeskViewState2(
    val floorPlan: FloorPlan,
    val selectedFloor: Floor,
    val currentUserBookings: List<Booking>,
    val selectedDeskList: List<Desk>,
    val selectedResource: ResourceCoordinates,
    val userId: Int,
    val floorPlanFileUri: Uri,
    val floorPlanLoading: Boolean,
    val selfCertificationStatusData: SelfCertificationStatusData,
    val desks: List<ResourceCoordinates>,
    val teamMembers: List<Booking>,
    val systemSettings: SystemSettings,
    val slot: LocalDateSlot,
    val isRTOSupported: Boolean,
    val popupViewState: d_2,
) : ScreenMarker
