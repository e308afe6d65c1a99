/*
 * Re-centres the floor plan on the selected desks once the desk list stops scrolling, passing the
 * binding, selections, colleague desk and visible desks to centerOnSelectedDesk.
 */
package app.desk.floorplan

import androidx.recyclerview.widget.RecyclerView
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.databinding.MainScreenBinding
import app.model.Desk
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.NorteVexDesk
import app.data.mapping.AbstractScrollListener

class DeskListScrollListener(
	private val floorPlanFragment: FragmentFloorPlan,
	private val viewBinding: MainScreenBinding,
	private val selectedDesks: List<ResourceCoordinates>,
	private val colleagueDesk: Desk,
	private val visibleDesks: List<NorteVexDesk>
) : AbstractScrollListener() {
	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		// Dragging and settling states are ignored, so centring runs once per finished scroll.
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			floorPlanFragment.centerOnSelectedDesk(viewBinding, selectedDesks, colleagueDesk, visibleDesks)
		}
	}
}
