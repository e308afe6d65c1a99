package items

import com.ixrania.deskbooking.fragments.FragmentDialogueSingleChoice
import com.ixrania.deskbooking.presenter.WorkStatus

/** A work status offered in the single-choice dialog, under its label. */
data class WorkStatusItem(
    val status: WorkStatus,
    override val title: CharSequence
) : FragmentDialogueSingleChoice.ChoiceItem
