package app.dialogs

import app.view.StartupView
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

/** The startup screen's error dialogue with a title, under the default error tag. */
object StartupDialogs {
    @JvmStatic
    fun showErrorDialog(view: StartupView, title: String, message: String) =
        (view as DeskStartupActivity).showErrorDialog(title, message, "")
}
