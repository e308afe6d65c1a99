package app.dialogs

import app.view.StartupView
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import utils.FragmentUtils

/**
 * The dialogue a failed sign-in shows on the startup screen: the message, with the way to a
 * forgotten password offered beside OK. One dialogue at a time.
 */
object LoginErrorDialogs {
    @JvmStatic
    fun showLoginError(view: StartupView, message: String, forgotPassword: String) {
        val activity = view as DeskStartupActivity
        if (activity.supportFragmentManager.findFragmentByTag("login_error_dialog") != null) return
        FragmentUtils.showAlertDialog(
            activity.supportFragmentManager, "", message, forgotPassword,
            activity.getString(android.R.string.ok), "login_error_dialog", null
        )
    }
}
