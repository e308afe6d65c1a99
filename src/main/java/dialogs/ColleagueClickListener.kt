package dialogs

import android.view.View
import app.ui.state.DismissBookForDialogue
import com.ixrania.deskbooking.application.main.BookingTypeSelector
import com.ixrania.deskbooking.fragments.FragmentBookColleagueDialog
import dialogue.DialogueHost
import utils.FragmentFinder

/**
 * The rows of the book-for dialog: row 0 books for yourself, row 1 for a colleague, row 2 closes
 * the dialog; the choice goes to the BookingTypeSelector of the first DialogueHost of its parent
 * fragment or activity.
 */
class ColleagueClickListener(
    private val dialog: FragmentBookColleagueDialog,
    private val row: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
        val host = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) ?: return
        val selector = host.findListener(BookingTypeSelector::class) ?: return
        when (row) {
            0 -> selector.selectBookingType("book_for_yourself")
            1 -> selector.selectBookingType("book_for_colleague")
            else -> selector.fragment.presenterProvider.get().dispatch(DismissBookForDialogue.INSTANCE)
        }
    }
}
