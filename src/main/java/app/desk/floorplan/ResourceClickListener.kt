/*
 * Reacts to a tap on a floor-plan resource marker. It reads the ResourceCoordinates tag, scrolls
 * the desk list to the matching desk, then either adds that desk to a multi-select or rewrites the
 * presenter's view-state history around it. Nothing happens unless the tag, a DeskAdapter and the
 * presenter listener are all present.
 */
package app.desk.floorplan

import solderix.SelectDeskPresenter
import android.view.View
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.SoldeRixActions
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.databinding.MainScreenBinding
import app.model.Desk
import app.model.ResourceCoordinates
import utils.FragmentUtils

class ResourceClickListener(
	private val floorPlanFragment: FragmentFloorPlan,
	private val viewBinding: MainScreenBinding,
	private val isMultiSelect: Boolean,
	private val selectedResources: List<ResourceCoordinates>,
	private val desks: List<Desk>,
	private val selectedTeamMembers: List<TeamMember>
) : View.OnClickListener {

	override fun onClick(view: View) {
		val resource = view.getTag(R.id.tag_resource_coordinates) as? ResourceCoordinates

		if (resource != null) {
			val deskAdapter = viewBinding.recyclerView.adapter as? DeskAdapter
			if (deskAdapter != null) {
				val position =
					deskAdapter.items.indexOfFirst { it.id == resource.id.toInt() }
				// indexOfFirst gives -1 when the desk is not in the adapter, which skips the
				// scroll but not the steps below.
				if (position >= 0) {
					viewBinding.recyclerView.layoutManager?.scrollToPosition(position)
				}

				val deskList = desks.filter { it.id == resource.id.toInt() }
				val presenter = FragmentUtils.findListener(floorPlanFragment, SoldeRixCallbacks::class)

				if (presenter != null) {
					if (isMultiSelect) {
						// The cap equals the number of selected team members: with 3 members, 2
						// selected resources still add a desk, while 3 show the limit dialog.
						if (selectedResources.size < selectedTeamMembers.size) {
							deskList.firstOrNull()?.let { (presenter as SoldeRixActions).onDeskClicked(it) }
						} else {
							FragmentUtils.showErrorDialog(
								floorPlanFragment.childFragmentManager,
								floorPlanFragment.getString(R.string.maximum_colleagues_selected_title),
								floorPlanFragment.getString(
									R.string.maximum_colleagues_selected_description,
									selectedTeamMembers.count()
								),
								"",
								floorPlanFragment.getString(R.string.ok),
								"alert_maximum_limit_dialog",
								null
							)
						}
					} else {
						val state = (presenter as SoldeRixActions)
							.container
							.presenter

						val history = state.viewStates
						if (history.isEmpty()) {
							return
						}

						// Only a DeskViewState on top of the history is updated; any other state
						// leaves the history as it is.
						val u = if (history.isNotEmpty() && history.peek() is DeskViewState) {
							history.peek() as DeskViewState
						} else {
							null
						}
						// presetResources keys every desk by the same resource, so the map keeps
						// at most the last matching desk, or is empty.
						if (u != null) {
							// Replace the base view state with the clicked resource and its desks
							val newUState = u.copy(
								presetResources = deskList.associateBy { resource },
								selectedResource = resource
							)

							history[0] = newUState
							state.showState(newUState)
						}
					}
				}
			}
		}
	}
}
