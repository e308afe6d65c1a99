/*
 * Immutable holder that groups marker coordinates, loading and visibility flags, a booking, group
 * desk settings, self-certification data and the user's email.
 */
package app.desk.whoisin

import app.model.Booking
import app.model.GroupDeskSettings
import app.model.ResourceCoordinates
import app.model.SelfCertificationStatusData

internal data class FloorPlanTempData(
		val coordinate: Collection<ResourceCoordinates>,
		val isLoadingFloorPlan: Boolean,
		val booking: Booking,
		val groupSettings: GroupDeskSettings,
		val canShowFloorPlan: Boolean,
		val selfCertificationStatusData: SelfCertificationStatusData,
		val userEmail: String
                              )
