/*
 * Shows a bottom-anchored list of groups, each followed by its floors, with each group's preset
 * floor marked, and tells a SingleChoiceListener when the dialog closes. updateItems works before
 * or after the dialog exists. Before, it stores the groups and subtitle, and onCreateDialog
 * replays them. After, it builds the rows at once and hands them to a background job whose result
 * reaches ItemsConsumer on the main thread. That job is registered with disposableRegistry, which
 * is built over the DisposableBag that onDestroyView clears.
 */
package com.ixrania.deskbooking.fragments

import app.databinding.ListItemBinding2 as DialogChoiceBinding

import app.dispatch.CallbackDispatcher as ItemsConsumer

import rx.DisposableBag

import app.cells.CellFloorChoice as FloorItem
import app.cells.CellGroup as GroupItem

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.GroupFloorOption

import app.listeners.choice.ChoiceListener
import ui.KeyMapper
import app.listeners.choice.MultiChoiceAdapter
import app.listeners.choice.SingleChoiceListener

import errors.ErrorHandler

import app.search.CallableTask as ItemsCallable

import io.reactivex.rxjava3.core.Observable

import schedulers.IoScheduler
import schedulers.MainScheduler

import app.arguments.ClickDispatcher

import dialogue.DialogueHost

import utils.FragmentFinder

import app.model.location

import rx.DisposableHolder as DisposableRegistry

internal class FragmentSingleChoice : DialogFragment() {

    /**
     * Read by onCreateDialog; updateItems sets it only while no view exists.
     */
    private var subtitle: String = ""
    private var items: List<GroupFloorOption>? = null
    /**
     * Non-null once onCreateDialog has run. updateItems checks it to choose between storing the
     * groups and building the rows.
     */
    private var binding: DialogChoiceBinding? = null
    private val disposables = DisposableBag()
    private val disposableRegistry = DisposableRegistry(disposables)
    /**
     * Returns the same registry object as diffJob.
     */
    val progressController get() = disposableRegistry

    /** The list update job, under the name the update's consumer releases it by. */
    val diffJob: DisposableRegistry get() = disposableRegistry

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragmentContext = (activity ?: context) ?:
        throw IllegalStateException("The FragmentChoice is not attached.")
        val context = if (theme > 0) ContextThemeWrapper(
            fragmentContext,
            theme
        ) else fragmentContext

        // contentLayout and labelOne are hidden, the header gets the sign-in string, and the icon
        // acts as the cancel button.
        val binding = DialogChoiceBinding.inflate(LayoutInflater.from(context))
        binding.contentLayout.visibility = View.GONE
        val closeView = binding.iconView
        val header = binding.labelThree
        closeView.contentDescription = getString(R.string.deskbooking__cancel)
        closeView.setOnClickListener(ClickDispatcher(this@FragmentSingleChoice, 14))
        header.text = getString(R.string.deskbooking__sign_in)
        binding.labelOne.visibility = View.GONE
        val subTitle = binding.labelTwo
        subTitle.visibility = if(subtitle.isBlank()) View.GONE else View.VISIBLE
        subTitle.text = subtitle

        // Starts empty; rows arrive only through updateItems.
        val adapter = MultiChoiceAdapter(
            KeyMapper.CONST, ArrayList()).apply {
            viewTypes = ChoiceListener(this@FragmentSingleChoice)
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val recyclerView = binding.listView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Stored before the items are replayed, because updateItems builds rows only once binding
        // is non-null.
        this@FragmentSingleChoice.binding = binding
        val items = this@FragmentSingleChoice.items
        if (items != null) updateItems(subtitle, items)
        // Places the dialog full width at the bottom, raised by the activity_horizontal_margin
        // dimension, on a transparent background inset 40 pixels on each side.
        return Dialog(fragmentContext, theme).apply {
            setContentView(binding.rootLayout)
            setCancelable(isCancelable)
            window?.run {
                val layoutParams = attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.y =
                    context.resources.getDimension(R.dimen.activity_horizontal_margin)
                        .toInt()
                setBackgroundDrawable(
                    InsetDrawable(
                        ColorDrawable(Color.TRANSPARENT),
                        40,
                        40,
                        40,
                        40
                    )
                )
                attributes = layoutParams
            }
        }
    }

    /**
     * With a view present, only the list is rebuilt, and the subtitle argument is not written to
     * the subtitle view. If the list's adapter is not a MultiChoiceAdapter, the call does nothing.
     */
    fun updateItems(
        subtitle: String,
        groups: List<GroupFloorOption>
    ) {
        val binding = binding
        if (binding == null) {
            this.items = groups
            this.subtitle = subtitle
            return
        }
        val adapter = binding.listView.adapter as? MultiChoiceAdapter ?: return
        // each group is followed by its floors; a floor is marked when it is the group's selected floor
        val preparedItems = ArrayList<Any>(40)
        // Example: two groups with two floors and one floor give five rows, in the order group,
        // floor, floor, group, floor. map is used only for its effect on preparedItems.
        groups.map { group ->
            val groupItem = GroupItem()
            groupItem.option = group
            preparedItems.add(groupItem)
            for (floor in group.group.floors) {
                val selectedFloor = group.initialPreset
                // Both the floor id and its location id must match. A floor with the preset's id
                // at another location stays unselected.
                val isSelected = selectedFloor.id == floor.id &&
                    selectedFloor.location.id == floor.location.id
                val floorItem = FloorItem()
                floorItem.floor = floor
                floorItem.selected = isSelected
                preparedItems.add(floorItem)
            }
        }
        // computed off the main thread, the result is delivered on the main thread
        Observable.fromCallable(ItemsCallable(16, adapter, preparedItems))
            .subscribeOn(IoScheduler.computation)
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                ItemsConsumer(20, this, adapter, preparedItems, binding),
                ErrorHandler(this, 10)
            )
            .also(disposableRegistry::add)
    }

    override fun onDestroyView() {
        // Clears every subscription in the bag before the view goes away.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * After every dismissal, notifies the SingleChoiceListener found through the parent fragment
     * or activity. With no host or no listener, nothing is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val provider = FragmentFinder.find(
            DialogueHost::class,
            listOf(parentFragment, activity)
        ) as DialogueHost?
        val listener = provider?.resolve(SingleChoiceListener::class) as SingleChoiceListener?
        listener?.onDismissed()
    }

}
