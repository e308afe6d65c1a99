/*
 * Keeps a multi-choice list dialog's selection consistent, treating index 0 as a choice that
 * excludes all others. The shared ObjectRef holds the last accepted selection between calls. Each
 * callback compares that selection with the new indices, picks the first case that applies, and
 * rewrites the dialog's checked items.
 */
package app.arguments

import com.afollestad.materialdialogs.MaterialDialog.ListCallbackMultiChoice
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

class MultiSelectCallback(val onSelection: Ref.ObjectRef<Array<Int>>, val choices: ArrayList<*>) : ListCallbackMultiChoice {

    override fun onSelection(dialog: MaterialDialog, indices: Array<Int>?, texts: Array<CharSequence>?): Boolean {
        // Only the first entry is checked for 0, and a null indices array throws here.
        val indiciesHasZero = indices!!.getOrNull(0) == 0
        val pastIndiciesHadZero = onSelection.element.getOrNull(0) == 0

        if(!pastIndiciesHadZero && indiciesHasZero) {
            // When 0 is newly ticked, everything except index 0 is dropped: a previous [1,2] and a
            // new [0,1,2] give [0].
            val selected = indices.filterIndexed { index, it -> indices.getOrNull(index) == 0 }.toTypedArray()
            dialog.setSelectedIndices(selected)
            onSelection.element = selected
        } else if(pastIndiciesHadZero && !indiciesHasZero) {
            // Unticking 0 is undone by restoring the stored selection.
            dialog.setSelectedIndices(onSelection.element)
        } else if(!pastIndiciesHadZero && indices.isEmpty()){
            dialog.setSelectedIndices(arrayOf(0))
            onSelection.element = dialog.selectedIndices ?: emptyArray()
        } else if(!pastIndiciesHadZero && indices.size < choices.size - 1){
            dialog.setSelectedIndices(indices)
            onSelection.element = indices

        } else if(!pastIndiciesHadZero && indices.size == choices.size - 1){
            dialog.setSelectedIndices(arrayOf(0))
            onSelection.element = dialog.selectedIndices ?: emptyArray()
        } else if(pastIndiciesHadZero && indiciesHasZero && choices.size > 2) {
            // While 0 stays ticked and there are more than two choices, a further tick replaces 0,
            // so [0,3] gives [3]. With two or fewer choices, 0 stays alone.
            val selected = indices.filterIndexed { index, it -> indices.getOrNull(index) != 0 }.toTypedArray()
            dialog.setSelectedIndices(selected)
            onSelection.element = selected
        } else if(pastIndiciesHadZero && indiciesHasZero && choices.size <= 2) {
            val selected = indices.filterIndexed { index, it -> indices.getOrNull(index) == 0 }.toTypedArray()
            dialog.setSelectedIndices(selected)
            onSelection.element = selected
        }
        // Returning true lets the dialog accept the change.
        return true
    }
}
