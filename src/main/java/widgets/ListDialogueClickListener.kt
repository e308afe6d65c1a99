package widgets

import android.os.Bundle
import app.cells.base.CellCallback
import com.ixrania.condeco.application.dialogue.FragmentListDialogue

/**
 * What a list dialogue hands its rows: the dialogue itself, and the arguments it was created with,
 * whose tag and bundle tell a tapped row what its position selects.
 */
class ListDialogueClickListener(val dialogue: FragmentListDialogue, val args: Bundle) : CellCallback
