/*
 * Builds a single-choice list dialog that sits full width at the bottom of the screen, from a
 * layout whose resource id comes in the fragment arguments. onCreateDialog reads the layout,
 * title, cell layout and negative-button text from the arguments, inflates them with data binding
 * and attaches a SingleChoiceAdapter to the RecyclerView. Items put in pendingItems before the
 * dialog is built are handed to the adapter once and then cleared. A tapped row goes to the
 * SingleChoiceListener of a DialogueHost found on the parent fragment or the activity. The dialog
 * then closes only for non-BookDesk work statuses.
 */
package com.ixrania.deskbooking.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.condeco.R
import com.ixrania.deskbooking.presenter.WorkStatus
import dialogue.DialogueHost
import utils.FragmentFinder
import items.WorkStatusItem
import adapters.SingleChoiceAdapter
import adapters.SingleItemViewHolder

class FragmentDialogueSingleChoice : DialogFragment() {
    var recyclerView: RecyclerView? = null
    var pendingItems: Iterator<ChoiceItem>? = null

    /**
     * A holder with no bound item is ignored. Delivery happens before any dismissal, so the
     * listener sees the choice while the dialog is still showing.
     */
    private fun onItemHolderClicked(holder: SingleItemViewHolder) {
        val item = holder.item ?: return
        // Find a listener provider among the parent fragment and the activity
        val provider = FragmentFinder.find(
            DialogueHost::class,
            listOf(parentFragment, activity)
        )
        // If neither host nor listener is found, the choice is dropped, but the dismissal rule
        // below still applies.
        provider?.findListener(SingleChoiceListener::class)?.onChoiceSelected(item)
        (item as? WorkStatusItem)?.takeIf {
            it.status != WorkStatus.BookDesk
        }?.run {
            dismiss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog cannot be built without arguments, so a fragment created without them fails
        // here.
        val args = arguments ?: throw java.lang.IllegalStateException(
            "Create instance using one of the newInstance methods"
        )
        val context: Context = activity ?: this.context ?: throw java.lang.IllegalStateException(
            "Fragment not attached"
        )

        // A positive theme wraps the context so inflation and the list pick up the dialog theme. A
        // theme of 0 leaves the context unchanged.
        val context1: Context =
            if (theme > 0) ContextThemeWrapper(context, theme) else context


        // A missing layout_id reads as 0 and is rejected by the require with
        // IllegalArgumentException.
        val layoutId = args.getInt("layout_id", 0)
        require(layoutId != 0) { "Specified layout is invalid" }

        val inflater = LayoutInflater.from(context1)
        val binding: ViewDataBinding = (DataBindingUtil.inflate<ViewDataBinding?>(
            inflater, layoutId, null, false
        ) ?: throw java.lang.IllegalArgumentException(
            "Failed to inflate layout with id $layoutId"
        ))

        // The inflated layout is expected to contain a TextView with id dlg_title.
        val titleView:TextView? = binding.getRoot().findViewById<View>(R.id.dlg_title) as TextView
        titleView!!.text = args.getString("arg_title")

        val listView: RecyclerView = binding.root
            .findViewById((android.R.id.list))
            ?: throw java.lang.IllegalStateException("Cannot find recycler view with android.id.list")

        listView.layoutManager = LinearLayoutManager(context1, RecyclerView.VERTICAL, false)

        // Each row is inflated from cell_layout_id, and row clicks go to onItemHolderClicked.
        val adapter: SingleChoiceAdapter = SingleChoiceAdapter(args.getInt("cell_layout_id"), ::onItemHolderClicked)

        // The iterator is cleared after submission so a later onCreateDialog does not hand over
        // the same iterator again.
        this.pendingItems?.let { it: Iterator<ChoiceItem> ->
            adapter.submitItems(it)
            this.pendingItems = null
        }
        listView.adapter = adapter

        this.recyclerView = listView

        // The negative button is optional. With null or blank text it is hidden, otherwise it
        // shows the text and dismisses on click.
        val negativeButton = binding.root.findViewById<TextView>(R.id.core_dlg_negative_button)
        if (negativeButton != null) {
            val negative: CharSequence? = args.getCharSequence("arg_negative")
            negativeButton.setText(negative)
            if (negative.isNullOrBlank()) {
                negativeButton.visibility = View.GONE
            } else {
                negativeButton.visibility = View.VISIBLE
                negativeButton.setOnClickListener { dismiss() }
            }
        }

        val dialog = Dialog(context1, theme)

        dialog.setContentView(binding.getRoot())

        // Back-press cancel and outside-touch cancel both follow the fragment's cancelable flag.
        dialog.setCancelable(isCancelable())
        dialog.setCanceledOnTouchOutside(isCancelable())

        dialog.window?.apply {
            val layoutParams = attributes
            with(layoutParams){
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            setAttributes(layoutParams)
        }
        // Builds the dialog's content before it is returned and shown.
        dialog.create()
        return dialog
    }



    /**
     * Implemented by whatever the DialogueHost returns for this type, and receives the tapped
     * item.
     */
    interface SingleChoiceListener {
        fun onChoiceSelected(item: ChoiceItem)
    }

    interface ChoiceItem {
        val title: CharSequence
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }


}
