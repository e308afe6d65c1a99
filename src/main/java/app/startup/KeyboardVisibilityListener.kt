package app.startup

import android.animation.ObjectAnimator
import android.view.ViewTreeObserver
import app.databinding.SettingsBinding2
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import kotlin.jvm.internal.Ref

/**
 * Keeps its last height in a shared Ref.IntRef, so whoever creates the listener sets the starting
 * value; -1 means no height recorded yet.
 */
class KeyboardVisibilityListener(
    private val previousHeight: Ref.IntRef,
    private val viewBinding: SettingsBinding2,
    private val activity: DeskStartupActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Keyboard visibility handling:
        // 1. Compare current layout height with previous height to detect keyboard state changes
        // 2. If layout height decreased > keyboard visible - slide UI elements above text field upward
        // 3. If layout height increased > keyboard hidden - slide UI elements above text field back
        // 4. Apply fade-in animation for the button in both cases
        // 5. Request focus on the root layout when the keyboard is hidden
        // 6. Update the reference height for next comparison
        if (previousHeight.element != -1) {
            // Skipped while the stored height is -1, so the first layout pass only records a
            // height and never animates.
            val currentHeight = viewBinding.root.height
            // Equal heights match neither branch, so nothing animates. Example: 1800 then 1100
            // takes the first branch, and 1100 then 1800 takes the second.
            when {
                previousHeight.element > currentHeight -> {
                    // layout height decreased: keyboard just became visible
                    // slide UI elements upward and fade in button
                    ViewSlideAnimator.slide(
                        start = 0f,
                        end = -viewBinding.titleText.measuredHeight.toFloat(),
                        viewBinding.subtitleText,
                        viewBinding.titleText,
                        viewBinding.captionText,
                        viewBinding.inputLayout,
                        viewBinding.toggleSwitch,
                        viewBinding.divider
                    )
                        .start()

                    //fade in the button
                    ObjectAnimator.ofFloat(viewBinding.retryButton, "alpha", 0f, 1f).apply {
                        // Both fades use the platform's medium animation time, and the button
                        // restarts from fully transparent each time.
                        duration = activity.resources.getInteger(
                            android.R.integer.config_mediumAnimTime
                        ).toLong()
                        start()
                    }
                }

                previousHeight.element < viewBinding.root.height -> {
                    // layout height increased: keyboard just hidden
                    // slide UI elements downward into view and fade in button
                    // slide in the elements
                    ViewSlideAnimator.slide(
                        start = -viewBinding.titleText.measuredHeight.toFloat(),
                        end = 0f,
                        viewBinding.subtitleText,
                        viewBinding.titleText,
                        viewBinding.captionText,
                        viewBinding.inputLayout,
                        viewBinding.toggleSwitch,
                        viewBinding.divider
                    )
                        .start()
                    //fade in the button
                    ObjectAnimator.ofFloat(viewBinding.retryButton, "alpha", 0f, 1f).apply {
                        duration = activity.resources.getInteger(
                            android.R.integer.config_mediumAnimTime
                        ).toLong()
                        start()
                    }
                    // request focus on the root layout
                    viewBinding.rootLayout.requestFocus()
                }
            }
        }
        // Runs on every pass, including the first and unchanged ones, so each comparison is
        // against the layout just before it.
        previousHeight.element = viewBinding.root.height
    }
}
