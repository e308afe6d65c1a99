/*
 * Reacts to a tap on a desk tag by reading the desk's coordinates from the view tag and finding
 * the bookings on that desk. It stores them with the resource in the presenter's desk view state,
 * renders that state again, then shows tooltips. A view without ResourceCoordinates under that key
 * is ignored.
 */
package app.desk.whoisin

import android.view.View
import app.databinding.DetailScreenBinding
import app.model.Desk
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.DeskState
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan

class DeskTagClickListener(
    private val desks: List<Desk>,
    private val fragment: FragmentWhoIsInDeskPlan,
    private val viewBinding: DetailScreenBinding,
    private val requestCode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        (v.getTag(2131362815) as? ResourceCoordinates)?.let {
            // Inactive and dirty desks count as unbooked whatever the list holds; otherwise
            // bookings are matched to the resource id after it is converted with toInt().
            val bookedDesks =
                if (it.status == DeskState.Inactive
                    || it.status == DeskState.Dirty
                ) emptyList<Desk>()
                else desks.filter { d ->
                    d.id == it.id.toInt()
                }
            fragment.presenter.apply {
                if (viewStack.isNotEmpty()) {
                    var viewState: DeskViewState2? = null
                    if (viewStack.isNotEmpty() && viewStack.peek() is DeskViewState2) {
                        viewState = viewStack.peek() as DeskViewState2
                    }
                    if (viewState != null) {
                        viewStack[0] = viewState.copy(selectedDeskList = bookedDesks, selectedResource = it)
                        render(viewStack.peek())
                    }
                }
            }
            if (bookedDesks.isNotEmpty()) {
                // The desk tooltip is set once, for the first booking whose user is requestCode or
                // -11. This comes before the booked-desk tooltip, which is always shown.
                for (desk in bookedDesks) {
                    if (desk.userId == requestCode || desk.userId == -11) {
                        FragmentWhoIsInDeskPlan.setDeskTooltip(viewBinding, it)
                        break
                    }
                }
            }

            FragmentWhoIsInDeskPlan.showBookedDeskTooltip(viewBinding, it)
        }
    }

}
