/*
 * Immutable desk screen state kept on the view stack; every change is made by copying into a new
 * state.
 */
package app.desk.whoisin

import android.net.Uri
import app.model.Booking
import app.model.GroupDeskSettings
import app.model.ResourceCoordinates
import app.model.SelfCertificationStatusData
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague

data class DeskViewState(val floorPlanFileUri: Uri, val booking: Booking, val colleague: Colleague,
                         val groupSettings: GroupDeskSettings,
                         val selfCertificationStatusData: SelfCertificationStatusData,
                         val userEmail: String, val deskResources: Collection<ResourceCoordinates>,
                         val floorPlanLoading: Boolean, val canShowFloorPlan: Boolean) : ScreenMarker {
    /**
     * Setting the floor plan file also clears floorPlanLoading, so the load counts as finished in
     * the same copy.
     */
    fun withFloorPlanFileUri(floorPlanFileUri: Uri): DeskViewState = copy(floorPlanFileUri = floorPlanFileUri, floorPlanLoading = false)
}
