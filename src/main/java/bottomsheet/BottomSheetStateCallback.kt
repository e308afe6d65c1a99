package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet callback that hands its subclasses the new state first and leaves out the slide
 * offset.
 */
abstract class BottomSheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

    abstract fun onSlide(bottomSheet: View)

    abstract fun onStateChanged(state: Int, bottomSheet: View)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = onSlide(bottomSheet)

    override fun onStateChanged(bottomSheet: View, newState: Int) = onStateChanged(newState, bottomSheet)
}
