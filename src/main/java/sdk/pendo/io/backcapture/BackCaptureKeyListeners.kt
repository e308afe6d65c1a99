package sdk.pendo.io.backcapture

import android.view.TouchDelegate
import android.view.View
import sdk.pendo.io.PendoTouchDelegate
import sdk.pendo.io.a9.a_2
import sdk.pendo.io.views.custom.PendoBackCapture
import java.lang.reflect.Field

/**
 * Hold onto the original OnKeyListener so we can restore it.
 */
private val listenersByViewId = HashMap<Int, View.OnKeyListener?>()

/**
 * Installs a PendoBackCapture key listener on [view] that wraps the view's current OnKeyListener.
 * The listener can be removed with [restoreKeyListener].
 *
 * @return false if [view] is null, true otherwise.
 */
fun installBackCapture(
    view: View?,
    pendoBackCapture: PendoBackCapture?,
): Boolean {

    (view ?: return false)

    // A PendoBackCapture view is left as it is, and restoreKeyListener skips it for the same
    // reason.
    if (view is PendoBackCapture) {
        return true // Already there.
    }

    val keyListener = getOnKeyListener(view)

    // The view is already wrapped. Wrapping it again would store the wrapper as the original, and
    // restore would then put the wrapper back.
    if (keyListener is a_2) {
        return true
    }

    // Keyed by the view's hashCode. A null listener is stored too, so restoring clears the
    // wrapper.
    listenersByViewId[view.hashCode()] = keyListener
    view.setOnKeyListener(
        a_2(
            keyListener, pendoBackCapture
        )
    )
    return true
}

/**
 * Get private onKeyListener from a view.
 *
 * @param view Base Android View Component.
 * @return OnKeyListener
 */
fun getOnKeyListener(view: View): View.OnKeyListener? {
    try {
        // The key listener is private to View, so it is read through reflection. Any failure here
        // yields null.
        val listenerInfoField: Field = View::class.java.getDeclaredField("mListenerInfo")
        listenerInfoField.isAccessible = true
        // The holder is null when no listener of any kind has been set on the view.
        val listenerInfo = listenerInfoField[view] ?: return null // No other listeners

        val mOnKeyListenerField = listenerInfo.javaClass.getDeclaredField("mOnKeyListener") ?: return null
        mOnKeyListenerField.isAccessible = true
        return mOnKeyListenerField[listenerInfo] as View.OnKeyListener
    } catch (e: Exception) {
        // Reflection failures count as "no listener", so the wrapper then wraps null.
        return null
    }
}

/**
 * Checks whether the view's touch delegate is a PendoTouchDelegate in the PENDO_TOUCH_DELEGATE state;
 * otherwise a PendoTouchDelegate is switched to the EXTERNAL_API state.
 *
 * @param view Base Android View Component.
 */
fun handleTouchDelegate(view: View?): Boolean {
    val touchDelegate: TouchDelegate = view?.touchDelegate ?: return false
    if (touchDelegate !is PendoTouchDelegate) {
        return false // Handled by a non-pendo touch delegate
    }

    // Returns true only in the PENDO_TOUCH_DELEGATE state. In any other state the delegate is
    // moved to EXTERNAL_API and false is returned.
    if (touchDelegate.c() == PendoTouchDelegate.OnTouchEventState.PENDO_TOUCH_DELEGATE) {
        return true
    } else {
        touchDelegate.a(PendoTouchDelegate.OnTouchEventState.EXTERNAL_API)
    }

    return false
}

fun restoreKeyListener(view: View?) {
    view ?: return
    if (view is PendoBackCapture) {
        return
    }

    // The entry is removed, so a later install records whatever listener is current then. A view
    // that was never installed gets null, which clears its key listener.
    val listener = listenersByViewId.remove(view.hashCode())
    view.setOnKeyListener(listener)
}
