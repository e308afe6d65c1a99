package app.listeners.choice

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.state.SelectAttributes
import app.ui.state.UiEvent
import com.ixrania.deskbooking.application.main.ActionSink
import com.ixrania.deskbooking.application.main.MultiChoiceStateHolder
import dialogue.DialogueHost
import utils.FragmentFinder
import kotlin.reflect.KClass

/**
 * The desk attribute dialog's controls: 0 (the icon) closes it, 1 (the button) applies the
 * selection, then closes it.
 */
class MultiChoiceClickListener(val fragment: DialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 1) fragment.dispatch(SelectAttributes.INSTANCE)
        fragment.dismiss()
    }
}

/** Hands the action to the ActionSink of the host's state holder of the given type, when there is one. */
internal fun DialogFragment.dispatch(
    action: UiEvent,
    holderType: KClass<out MultiChoiceStateHolder> = MultiChoiceStateHolder::class
) {
    val host = FragmentFinder.find(DialogueHost::class, listOf(parentFragment, activity))
    val stateHolder = host?.resolve(holderType) as MultiChoiceStateHolder?
    (stateHolder?.component?.store?.get() as ActionSink?)?.dispatch(action)
}
