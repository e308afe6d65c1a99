/*
 * Holds the state of one desk floor-plan screen: the floor plan with its file uri and loading
 * flag, the user's and team bookings, the desk lists, the settings, the date slot and a nested
 * popup state of type d_2. It is a ScreenMarker, and WhoIsInResultHandler finds it on the
 * presenter's view stack by type and swaps in copies that have an empty uri and loading cleared.
 * copyOf builds copies from a bit mask over the constructor fields, so the result handlers can
 * replace any subset of fields in one call.
 */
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
 * The constructor order fixes the bits of copyOf's mask: floorPlan is bit 0,
 * selfCertificationStatusData is bit 8 and popupViewState is bit 14. Adding or reordering
 * parameters shifts every later bit.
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
) : ScreenMarker {
    companion object {
        /**
         * A copy of [state] with the fields whose bit in [mask] is clear (bit i stands for the
         * i-th constructor field) taken from the arguments. The result handlers pass the booking
         * rules where this state keeps its slot: only a slot replaces the slot.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copyOf(
            state: DeskViewState2, floorPlan: FloorPlan?, selectedFloor: Floor?, currentUserBookings: List<*>?,
            selectedDeskList: List<Desk>?, selectedResource: ResourceCoordinates?, userId: Int, floorPlanFileUri: Uri?,
            floorPlanLoading: Boolean, desks: List<*>?, teamMembers: List<*>?, systemSettings: SystemSettings?,
            slot: Any?, isRTOSupported: Boolean, popupViewState: d_2?, mask: Int
        ): DeskViewState2 {
            // keep(i) is true when bit i is set. For example, mask 32639 sets bits 0 to 14 except
            // 7, so every field is kept except floorPlanLoading, which comes from the argument.
            fun keep(field: Int) = mask and (1 shl field) != 0
            // selfCertificationStatusData has no argument, so it always comes from state, whatever
            // bit 8 is. If a bit is clear and its argument is null, the call fails: !! throws and
            // casting null to a list fails. The list casts are unchecked, so their elements are
            // not type-checked here.
            return state.copy(
                floorPlan = if (keep(0)) state.floorPlan else floorPlan!!,
                selectedFloor = if (keep(1)) state.selectedFloor else selectedFloor!!,
                currentUserBookings = if (keep(2)) state.currentUserBookings else currentUserBookings as List<Booking>,
                selectedDeskList = if (keep(3)) state.selectedDeskList else selectedDeskList!!,
                selectedResource = if (keep(4)) state.selectedResource else selectedResource!!,
                userId = if (keep(5)) state.userId else userId,
                floorPlanFileUri = if (keep(6)) state.floorPlanFileUri else floorPlanFileUri!!,
                floorPlanLoading = if (keep(7)) state.floorPlanLoading else floorPlanLoading,
                desks = if (keep(9)) state.desks else desks as List<ResourceCoordinates>,
                teamMembers = if (keep(10)) state.teamMembers else teamMembers as List<Booking>,
                systemSettings = if (keep(11)) state.systemSettings else systemSettings!!,
                slot = if (keep(12)) state.slot else slot as? LocalDateSlot ?: state.slot,
                isRTOSupported = if (keep(13)) state.isRTOSupported else isRTOSupported,
                popupViewState = if (keep(14)) state.popupViewState else popupViewState!!
            )
        }
    }
}

/** The id the desk lists of this state match on, kept in its userId (ResultDispatcher 7). */
val DeskViewState2.floorId: Int get() = userId
