/*
 * Shows a list dialog pinned to the bottom of the screen with CheckableItem rows, and reports
 * picks to a CheckedListener resolved through a DialogueHost on the parent fragment or activity.
 * onCreateDialog reads the arguments that newInstance writes, fills in the title, subheader,
 * subtitle and intelligent-booking section, and builds a ChoiceAdapter whose row clicks go to
 * onItemHolderClicked. Items can arrive through setItems before or after the view exists. Before,
 * they wait in pendingItems and are copied in when the adapter is built. After, they replace the
 * adapter contents directly.
 */
package com.ixrania.deskbooking.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.deskbooking.R
import app.databinding.ListItemBinding2 as ListItemBinding
import app.listeners.choice.CheckedListener
import dialogs.ChoiceAdapter
import dialogs.ItemViewHolder
import utils.FragmentFinder
import dialogue.DialogueHost
import app.arguments.ClickDispatcher
import app.model.CheckableItem

class FragmentChoice : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context = this.activity ?: this.context ?: throw IllegalStateException("The FragmentChoice is not attached.")
        val themedContext = if (this.theme > 0x0) ContextThemeWrapper(context, this.theme) else context

        val args = arguments ?: throw IllegalStateException("Create fragment using newInstance method")
        // A missing tag becomes a single space, which matches no title case and so gives the
        // default title; missing subheader and subtitle also become a space, which isNotBlank
        // rejects, so those views are hidden.
        val checkType = args.getString("tag") ?: " "
        val header = args.getString("is_subheader") ?: " "
        val subTitle = args.getString("is_subtitle") ?: " "
        // Reads as false when absent, hiding the intelligent-booking section.
        val enableItemsView = args.getBoolean("arg_ai_booking_enabled_for_user")

        val binding = ListItemBinding.inflate(LayoutInflater.from(themedContext))

        val root = binding.rootLayout

        // Each lookup below throws when its view is missing, so a layout without one of these ids
        // fails while the dialog is built rather than later.
        val child = root.findViewById<LinearLayout?>(R.id.childKeyList)
            ?: throw IllegalStateException("Cannot find list view with R.id.childKeyList")
        child.findViewById<ImageView?>(R.id.closeBtn)?.apply {
            setOnClickListener(ClickDispatcher(this@FragmentChoice, 12))
        } ?: throw IllegalStateException("Cannot find close button view with R.id.closeBtn")
        child.findViewById<TextView?>(R.id.title)?.apply {
            // The tag picks the title resource; for example "country_choice" gives
            // choice_label_country, and any unknown tag gives choice_fragment_title.
            text = when (checkType) {
                "status_choice" -> getString(R.string.choice_label_status)
                "location_choice" -> getString(R.string.choice_label_location)
                "country_choice" -> getString(R.string.choice_label_country)
                "attributes_overlay" -> getString(R.string.choice_label_attributes)
                "group_choice" -> getString(R.string.choice_multiline_group)
                else -> getString(R.string.choice_fragment_title)
            }
        } ?: throw IllegalStateException("Cannot find text view with R.id.title")

        child.findViewById<TextView?>(R.id.subHeader)?.apply {
            visibility = if (header.isNotBlank()) View.VISIBLE else View.GONE
            // The text is read again from the arguments, so a missing subheader sets null text
            // rather than the space used for the visibility check.
            text = args.getString("is_subheader")
        } ?: throw IllegalStateException("Cannot find text view view with R.id.subHeader")
        child.findViewById<TextView?>(R.id.subTitle)?.apply {
            visibility = if (subTitle.isNotBlank()) View.VISIBLE else View.GONE
            text = args.getString("is_subtitle")
        } ?: throw IllegalStateException("Cannot find text view view with R.id.subTitle")

        val choiceList = child.findViewById<RecyclerView?>(android.R.id.list)?.apply {
            layoutManager = LinearLayoutManager(themedContext)
            // Rows use the layout from cell_layout_id, which reads as 0 when the key is missing.
            adapter = ChoiceAdapter(
                args.getInt("cell_layout_id"),
                this@FragmentChoice::onItemHolderClicked
            ).also { adapter ->
                pendingItems?.also { iterator ->
                    adapter.items.also {
                        // Pending items are copied into the adapter before it is attached to the
                        // list, so no refresh call is needed on this path.
                        it.clear()
                        it.ensureCapacity(0x28)
                        while (iterator.hasNext()) {
                            it.add(iterator.next())
                        }
                    }
                    // Clearing the field keeps a later onCreateDialog from draining the already
                    // exhausted iterator again.
                    pendingItems = null
                }
            }
        } ?: throw IllegalStateException("Cannot find recycler view with android.id.list")
        // Stored so that setItems and click handling can tell whether the list exists yet.
        recyclerView = choiceList as RecyclerView
        child.findViewById<ConstraintLayout?>(R.id.intelligentBookingView)?.apply {
            visibility = if (enableItemsView) View.VISIBLE else View.GONE
        } ?: throw IllegalStateException("Cannot find constraint view with R.id.intelligentBookingView")

        val dialog = Dialog(context, this.theme)
        dialog.setContentView(root)
        dialog.setCancelable(this.isCancelable)
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            // With BOTTOM gravity, y moves the window up from the bottom edge by dialog_y_offset.
            val offset = themedContext.resources.getDimension(R.dimen.dialog_y_offset).toInt()
            params.y = offset
            // Asks for the soft keyboard to be shown whenever the window gains focus.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            // A transparent background inset by 40 pixels on every side leaves a margin between
            // the content and the window edges.
            window.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 40)
            )
            window.attributes = params
        }
        return dialog
    }

    /**
     * Ignores clicks until the list exists and whenever the holder has no option. In multi-choice
     * mode the item is toggled, its row redrawn and the new state reported with the fragment tag,
     * and the dialog stays open.
     */
    private fun onItemHolderClicked(holder: ItemViewHolder) {
        val args = this.arguments
        val isMulti = args?.getBoolean("is_multichoice") ?: false
        val scrollView = this.recyclerView
        if (scrollView == null) {
            return
        } else if (isMulti) {
            val invalidItem = holder.option ?: return
            invalidItem.isChecked = !invalidItem.isChecked
            holder.refresh()
            val coil = listOf(this.parentFragment, this.activity)
            val host = FragmentFinder.find(DialogueHost::class, coil)
            val checkedListener = host?.resolve(CheckedListener::class) as CheckedListener?
            checkedListener?.onChecked(invalidItem, this.tag ?: "")
        } else {
            val recyclerView = (scrollView.adapter as? ChoiceAdapter) ?: return
            val invalidItem = holder.option ?: return
            // Single choice: clicking an unchecked item unchecks and reports every other checked
            // item, then checks and reports the clicked one. Each report also dismisses the
            // dialog. For example, with A checked, clicking B reports A unchecked and then B
            // checked. Clicking the already checked item reports onDismissed and closes the
            // dialog.
            if (!invalidItem.isChecked) {
                /* deactivate all other items */
                recyclerView.items.forEachIndexed { index, listItem ->
                    if (listItem.isChecked) {
                        listItem.isChecked = false
                        // Only rows that are laid out have a holder; for off-screen rows this is
                        // null, and only the item's flag changes.
                        val otherHolder = scrollView.findViewHolderForAdapterPosition(index) as? ItemViewHolder
                        otherHolder?.refresh()
                        notifyItemSelected(listItem)
                    }
                }
                invalidItem.isChecked = true
                holder.refresh()
                notifyItemSelected(invalidItem)
            } else {
                val coil = listOf(this.parentFragment, this.activity)
                val host = FragmentFinder.find(DialogueHost::class, coil)
                val checkedListener = host?.resolve(CheckedListener::class) as CheckedListener?
                checkedListener?.onDismissed()
                dismiss()
            }
        }
    }

    /**
     * Reports the item with the fragment tag, or an empty string when there is none, then
     * dismisses the dialog; with no host or listener only the dismissal happens.
     */
    fun notifyItemSelected(item: CheckableItem) {
        val coil = listOf(this.parentFragment, this.activity)
        val host = FragmentFinder.find(DialogueHost::class, coil)
        val checkedListener = host?.resolve(CheckedListener::class) as CheckedListener?
        checkedListener?.onChecked(item, this.tag ?: "")
        this.dialog?.dismiss()
    }

    /**
     * Holds items given to setItems before onCreateDialog built the adapter; it is set back to
     * null once they are copied in.
     */
    private var pendingItems: Iterator<CheckableItem>? = null

    /**
     * Drains the iterator into the adapter, which keeps only the new items. Before the list exists
     * the iterator is stored unread and drained later, so the caller must not consume it in
     * between.
     */
    fun setItems(items: Iterator<CheckableItem>) {
        val scroller = this.recyclerView
        if (scroller == null) {
            pendingItems = items
        } else {
            (scroller.adapter as? ChoiceAdapter)?.also { adapter ->
                adapter.items.also {
                    it.clear()
                    it.ensureCapacity(0x28)
                    while (items.hasNext()) {
                        it.add(items.next())
                    }
                }
                // The adapter is already attached on this path, so it must be told that its
                // contents changed.
                adapter.refreshItems()
            }
        }
    }

    /**
     * Null until onCreateDialog runs.
     */
    private var recyclerView: RecyclerView? = null

    /** The dialog's theme, which onCreateDialog wraps the context in. */
    fun setDialogStyle(themeId: Int) = setStyle(STYLE_NORMAL, themeId)

    companion object {
        const val DEFAULT_STATE = 0x0

        /**
         * A choice dialog with its rows' layout, the tag that picks its title, an optional
         * subheader and subtitle, and whether the intelligent-booking section shows.
         */
        @JvmStatic
        fun newInstance(cellLayoutId: Int, tag: String, subheader: String?, subtitle: String?,
                        aiBookingEnabled: Boolean = false): FragmentChoice = FragmentChoice().apply {
            // Keys must match those onCreateDialog reads. is_multichoice is not written here, so
            // it reads as false and the dialog runs in single-choice mode.
            arguments = Bundle().apply {
                putInt("cell_layout_id", cellLayoutId)
                putString("tag", tag)
                putString("is_subheader", subheader)
                putString("is_subtitle", subtitle)
                putBoolean("arg_ai_booking_enabled_for_user", aiBookingEnabled)
            }
        }
    }
}
