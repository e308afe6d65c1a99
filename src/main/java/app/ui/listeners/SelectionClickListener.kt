/*
 * Routes clicks for three selection actions through one View.OnClickListener. The last constructor
 * argument, kind, chooses the branch, and the five untyped slots hold that branch's objects. Kind
 * 0 flips a shared favourite flag, reports it with the room id to the edit-booking presenter and
 * relabels the subtitle. Kind 1 and any other kind pass the selected desks, team members, floor
 * and slots to a host found from a desks-list or floor-plan fragment, and do nothing when no host
 * is found.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.databinding.TabHostBinding
import app.ui.listeners.EditBookingPresenter
import app.desk.floorplan.DeskListViewModel
import app.desk.floorplan.SoldeRixCallbacks
import utils.FragmentUtils
import kotlin.jvm.internal.Ref
import app.model.Desk
import app.model.RoomInfo
import utils.FragmentFinder

class SelectionClickListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The flag is held in a Ref.BooleanRef, the box Kotlin uses for captured vars, so
                // any code sharing the ref sees each flip.
                val favourited = first as Ref.BooleanRef
                val fragment = second as FragmentViewEditBooking
                val roomInfo = third as RoomInfo
                val context = fourth as FragmentActivity
                val binding = fifth as TabHostBinding
                favourited.element = !favourited.element
                (fragment.s.a() as EditBookingPresenter).setFavourite(roomInfo.id, favourited.element)
                // Unlike kind 0 of BookingClickListener, which sends null, this branch sends the
                // room id along with the flag.
                binding.subtitle.text =
                    FragmentFinder.favouriteLabel(context, favourited.element)
            }
            1 -> {
                val fragment = first as FragmentDesksList
                val selectedDesks = second as List<*>
                val selectedTeamMembers = third as List<*>
                val floor = fourth as Floor
                val selectedSlots = fifth as List<*>
                // Without a DeskListViewModel host the click is ignored.
                val desksViewModel = FragmentUtils.findCallback(fragment, DeskListViewModel::class) as DeskListViewModel? ?: return
                // The lists are cast unchecked to List<Desk> and List<TeamMember>, while
                // selectedSlots is passed on as List<*>.
                desksViewModel.onTeamDesksSelected(selectedDesks as List<Desk>, selectedTeamMembers as List<TeamMember>, floor, selectedSlots)
            }
            else -> {
                val fragment = first as FragmentFloorPlan
                val selectedDesks = second as List<*>
                val selectedTeamMembers = third as List<*>
                val floor = fourth as Floor
                val selectedSlots = fifth as List<*>
                // Same booking call as kind 1, but resolved through SoldeRixCallbacks from the
                // floor-plan fragment.
                val cb = FragmentUtils.findCallback(fragment, SoldeRixCallbacks::class) as SoldeRixCallbacks? ?: return
                cb.onTeamDesksSelected(selectedDesks as List<Desk>, selectedTeamMembers as List<TeamMember>, floor, selectedSlots)
            }
        }
    }
}
