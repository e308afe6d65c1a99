package com.ixrania.condeco.application.dialogue

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.arguments.ConfirmActionHandler
import app.arguments.MultiSelectCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

/**
 * Dialogue listing items to tick (arg_items, ticked at first: arg_items_selection) under a title;
 * its button hands the ticked indices to the host's BookingNavigator with the caller's bundle.
 */
class FragmentMultiSelectDialogue : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val items = args.getCharSequenceArrayList("arg_items") ?: arrayListOf()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val selection = Ref.ObjectRef<Array<Int>>().apply {
            element = args.getSerializable("arg_items_selection") as Array<Int>? ?: emptyArray()
        }
        val builder = MaterialDialog.Builder(requireContext()).cancelable(isCancelable)
        builder.l = items
        builder.selectedIndices = selection.element
        // Only the floors lists lead with an "all floors" row, which MultiSelectCallback keeps apart from the floors.
        if (tag == "floors") builder.multiChoiceCallback = MultiSelectCallback(selection, items)
        val dialog = builder.build()
        dialog.setTitle(args.getCharSequence("arg_title"))
        // The stand-in dialog shows the list alone: the confirm button goes under it.
        val content = dialog.requireViewById<ViewGroup>(android.R.id.content)
        val list = content.getChildAt(0)
        content.removeView(list)
        @Suppress("DEPRECATION")
        val callerBundle = args.getParcelable<Bundle>("arg_caller_bundle") ?: Bundle()
        val confirm = Button(requireContext()).apply {
            text = args.getCharSequence("arg_button_text")
            setOnClickListener {
                ConfirmActionHandler(this@FragmentMultiSelectDialogue, this@FragmentMultiSelectDialogue.tag.orEmpty(), callerBundle)
                    .onClick(dialog, DialogAction.POSITIVE)
                dismiss()
            }
        }
        dialog.setContentView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(confirm)
        })
        return dialog
    }

    companion object {
        /** The dialogue with its arguments under the keys onCreateDialog reads. */
        @JvmStatic
        fun newInstance(title: String, items: List<CharSequence>, selections: Array<Int>, buttonText: String, callerBundle: Bundle?) =
            FragmentMultiSelectDialogue().apply {
                arguments = Bundle().apply {
                    putCharSequence("arg_title", title)
                    putCharSequenceArrayList("arg_items", ArrayList(items))
                    putCharSequence("arg_button_text", buttonText)
                    putSerializable("arg_items_selection", selections)
                    putParcelable("arg_caller_bundle", callerBundle)
                }
            }

        @JvmStatic
        fun newMultiSelectDialogue(title: String, items: List<CharSequence>, selections: Array<Int>, buttonText: String, callerBundle: Bundle?) =
            newInstance(title, items, selections, buttonText, callerBundle)
    }
}
