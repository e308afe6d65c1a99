package app.desk.floorplan

import androidx.fragment.app.Fragment
import app.model.Desk
import utils.FragmentUtils
import com.ixrania.deskbooking.application.desk.SoldeRixActions
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan

/**
 * Forwards desk and attribute selections from a [FragmentDesksList] or a [FragmentFloorPlan]
 * to the listener found for that fragment.
 */
class DeskFragmentForwarder(
    val fragment: Fragment,
    val type: Int
) : DeskFragmentListener {

    /**
     * Type 0 requires a FragmentDesksList and a DeskListViewModel; any other type requires a
     * FragmentFloorPlan and SoldeRixCallbacks. A mismatched fragment throws ClassCastException.
     * With no listener found, the desk is dropped. A found listener must also be a
     * SoldeRixActions.
     */
    override fun forwardDesk(desk: Desk) {
        when (type) {
            0 -> {
                (FragmentUtils.findListener(fragment as FragmentDesksList, DeskListViewModel::class) as DeskListViewModel?)?.let {
                    (it as SoldeRixActions).onDeskInfoClicked(desk)
                }
            }
            else -> {
                (FragmentUtils.findListener(fragment as FragmentFloorPlan, SoldeRixCallbacks::class) as SoldeRixCallbacks?)?.let {
                    (it as SoldeRixActions).onDeskInfoClicked(desk)
                }
            }
        }
    }

    /**
     * Uses the same listener lookup as forwardDesk. An empty list is forwarded unchanged.
     */
    override fun forwardAttributes(list: List<Any?>) {
        when (type) {
            0 -> {
                (FragmentUtils.findListener(fragment as FragmentDesksList, DeskListViewModel::class) as DeskListViewModel?)?.let {
                    (it as SoldeRixActions).showDeskAttributes(list)
                }
            }
            else -> {
                (FragmentUtils.findListener(fragment as FragmentFloorPlan, SoldeRixCallbacks::class) as SoldeRixCallbacks?)?.let {
                    (it as SoldeRixActions).showDeskAttributes(list)
                }
            }
        }
    }
}
