package utils

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/** Shows a message (a snackbar) on a view, or on the screen of an activity or a fragment. */
fun showMessage(screen: Any?, message: String) {
    val root = when (screen) {
        is View -> screen
        is Fragment -> screen.view
        is Activity -> screen.findViewById<View>(android.R.id.content)
        else -> null
    } ?: return
    FragmentUtils.showSnackbar(root, message)
}
