package app.listeners.choice

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.state.OnClearAllRBSelectedAttributesAction
import app.ui.state.SelectRbAttribute
import com.ixrania.deskbooking.application.main.MainStateHolder

/**
 * The room attribute dialog's controls: 0 (the icon) closes it, 1 (clear-all) clears the selected
 * attributes, 2 (the button) applies the selection, then closes it.
 */
class MultiChoicesClickListener(val fragment: DialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> fragment.dispatch(OnClearAllRBSelectedAttributesAction.instance, MainStateHolder::class)
            2 -> {
                fragment.dispatch(SelectRbAttribute.INSTANCE, MainStateHolder::class)
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
