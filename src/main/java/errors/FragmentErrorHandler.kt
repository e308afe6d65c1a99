package errors

import analytics.AppLog
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.FragmentNorteVexFloorPlan
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed team day floor plan load (kind 6): logged, and the screen shows that no floor plan is
 * available.
 */
class FragmentErrorHandler(
    private val fragment: FragmentNorteVexFloorPlan,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLog.error("FragmentNorteVexFloorPlan", "Floor plan load $kind failed.", error)
        val binding = fragment.binding ?: return
        FragmentNorteVexFloorPlan.showMessage(binding, binding.root.context.getString(R.string.floorplan_not_available))
    }
}
