package deskplan

import android.view.View
import app.databinding.FloorPlanBindingBase
import com.ixrania.deskbooking.desk.FragmentDeskPlan

/**
 * Clicks on the desk plan's bottom sheet. Kind 0 is the sheet itself: the tap is taken there, so it
 * does not reach the floor plan under the sheet. Kind 1 is the close button, which leaves the desk
 * plan the way the back key does.
 */
class BottomSheetClickListener(
    val binding: FloorPlanBindingBase,
    val fragment: FragmentDeskPlan,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> Unit
            else -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
