package utils

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrania.deskbooking.R
import kotlin.reflect.KClass

/**
 * Finds, among a fragment's parent fragment and activity, the one that implements a listener;
 * and hides the soft keyboard.
 */
object FragmentFinder {

    @JvmStatic
    fun <T : Any> find(type: KClass<T>, candidates: List<Any?>): T? = FragmentUtils.findInstance(type, candidates)

    @JvmStatic
    fun <T : Any> findParent(owner: Any?, type: KClass<T>): T? = FragmentUtils.findListener(owner, type)

    @JvmStatic
    fun hideKeyboard(context: Context, windowToken: IBinder?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View) = hideKeyboard(view.context, view.windowToken)

    /** Clears the focus held inside [root], so that the next view asked for it takes it. */
    @JvmStatic
    fun resetFocus(root: View) {
        root.findFocus()?.clearFocus()
    }

    /**
     * The booking details' favourite toggle, as its tap relabels it (BookingClickListener 0): its
     * flag is the room's stored favourite (the load's favoured, which the details name editable).
     */
    @JvmStatic
    fun buildEditHint(context: Context, editable: Boolean): String = favouriteLabel(context, editable)

    /** The favourite toggle's text: what a tap does, remove when [favoured], add otherwise. */
    @JvmStatic
    fun favouriteLabel(context: Context, favoured: Boolean): String =
        context.getString(if (favoured) R.string.remove_from_favorites else R.string.add_to_favorites)
}
