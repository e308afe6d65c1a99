/*
 * Handles clicks on the server-entry screen. Kind 0 submits the typed server address and any other
 * kind opens help, and both paths hide the keyboard first. Both paths reach the presenter through
 * the activity and cast it to AndroidStartupPresenter.
 */
package app.startup

import android.view.View
import app.databinding.SettingsBinding2
import utils.FragmentFinder.hideKeyboard
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class ServerEditorClickListener(val viewBinding: SettingsBinding2, val activity: DeskStartupActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val self = activity
        when (kind) {
            0 -> {
                val editorServer = viewBinding.inputLayout
                hideKeyboard(editorServer)
                val editText = viewBinding.inputLayout.editText
                // Trims surrounding whitespace so updateSecureFlag and connectToServer both
                // receive the same text.
                val urlInput: String = (editText?.editableText).toString().trim()
                self.updateSecureFlag(urlInput)
                (self.presenter as AndroidStartupPresenter).connectToServer(urlInput)
            }
            else -> {
                val editorServer = viewBinding.inputLayout
                hideKeyboard(editorServer)
                val presenter = self.presenter as AndroidStartupPresenter
                // The help state is pushed, and the value returned by push is rendered, so the
                // screen shows the new stack top.
                val pushed = presenter.viewStateStack.push(HelpViewState())
                presenter.renderViewState(pushed)
            }
        }
    }
}
