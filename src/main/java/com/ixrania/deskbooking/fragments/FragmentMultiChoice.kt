/*
 * Shows a list of attribute options as a dialog. Each option model becomes a section cell followed
 * by one choice cell per searchable attribute, selected when the model's initial preset contains
 * it. Items handed over before the view exists are parked in pendingItems and replayed by
 * onCreateDialog once binding is set. CallableTask runs the cell work on the IO scheduler, and
 * CallbackDispatcher gets the result on the main thread; the subscription lives in a
 * CompositeDisposable that onDestroyView clears. Dismissing sends OnDialogDismissedAction to a
 * store reached through a DialogueHost.
 */
package com.ixrania.deskbooking.fragments

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.ChoiceViewModel
import app.cells.SectionViewModel
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.ActionSink
import com.ixrania.deskbooking.application.main.AttributeOptionModel
import com.ixrania.deskbooking.application.main.ItemComparator
import com.ixrania.deskbooking.application.main.MultiChoiceStateHolder
import app.databinding.ListItemBinding3
import app.dispatch.CallbackDispatcher
import app.ui.listeners.TaggedFunctionAdapter
import dialogue.DialogueHost
import io.reactivex.rxjava3.core.Observable
import listeners.BookingReplacement
import app.listeners.choice.ChoiceListener
import app.listeners.choice.MultiChoiceClickListener
import app.listeners.choice.SingleChoiceAdapter
import utils.FragmentFinder
import schedulers.MainScheduler
import app.model.SearchableAttributes
import schedulers.IoScheduler
import app.ui.state.OnDialogDismissedAction
import rx.DisposableHolder
import app.search.CallableTask

class FragmentMultiChoice : DialogFragment() {
    lateinit var pendingItems: List<AttributeOptionModel>
    @JvmField
    var binding: ListItemBinding3? = null
    /**
     * Created on first use; subscriptionHolder wraps this same instance, so subscriptions added
     * through the holder are cleared in onDestroyView.
     */
    @JvmField
    val disposables = lazy { CompositeDisposable() }
    @JvmField
    val subscriptionHolder = lazy { DisposableHolder(disposables.value) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity ?: context ?: throw IllegalStateException("The FragmentFloorSelectorDialogue is not attached.")
        val themedContext = if (theme > 0) ContextThemeWrapper(context, theme) else context
        val inflate = ListItemBinding3.inflate(LayoutInflater.from(themedContext))
        val tag = tag
        // With no tag the label keeps its layout content description; the tag attributes_choice
        // picks the attributes text and any other tag picks the favourites text.
        if (tag != null) {
            inflate.label.contentDescription = getString(
                if (tag == "attributes_choice") R.string.item_highlight_description_attributes
                else R.string.item_highlight_description_favourites
            )
        }
        // Both listeners get this fragment; the second argument, 0 for the icon and 1 for the
        // button, tells their actions apart.
        inflate.icon.setOnClickListener(MultiChoiceClickListener(this, FragmentMultiChoice.INITIAL_VALUE))
        inflate.button.setOnClickListener(MultiChoiceClickListener(this, 1))
        val singleChoiceAdapter = SingleChoiceAdapter(BookingReplacement.INSTANCE, ArrayList())
        val linearLayoutManager = LinearLayoutManager(themedContext, 1, false)
        inflate.list.apply {
            layoutManager = linearLayoutManager
            adapter = singleChoiceAdapter
        }
        singleChoiceAdapter.viewTypes = ChoiceListener(this)
        binding = inflate
        // Replays a list that setItems stored while binding was still null.
        if (::pendingItems.isInitialized) {
            setItems(pendingItems)
        }
        return Dialog(context, theme).apply {
            setContentView(inflate.root)
            setCancelable(this@FragmentMultiChoice.isCancelable)
            // The window's attribute object is edited and then assigned back, which makes the
            // window apply the changes; the transparent background is inset by 40 pixels on each
            // side.
            window?.apply {
                val attributes = attributes
                attributes.width = -1
                attributes.gravity = 80
                attributes.y = themedContext.resources.getDimension(R.dimen.half_size).toInt()
                attributes.softInputMode = 5
                setBackgroundDrawable(
                    InsetDrawable(
                        ColorDrawable(0),
                        40,
                        40,
                        40,
                        40
                    )
                )
                this.attributes = attributes
            }
        }
    }

    fun setItems(items: List<AttributeOptionModel>) {
        val currentBinding = binding
        if (currentBinding == null) {
            pendingItems = items
            return
        }
        // If the list's adapter is not a SingleChoiceAdapter, no update is made.
        val adapter = currentBinding.list.adapter as? SingleChoiceAdapter ?: return
        val cells = ArrayList<Any>(40)
        val selectedAttributes = LinkedHashSet<SearchableAttributes>()
        // Example: after sorting with ItemComparator(21), a model with attributes A and B and
        // preset [B] yields a section cell, then A unselected and B selected; two models with 2
        // and 3 attributes give 7 cells.
        items.sortedWith(ItemComparator(21)).map { item ->
            val attribute = item.attribute
            // A section is marked when any preset belongs to its attribute
            cells.add(SectionViewModel(item, item.initialPreset.any { it.attributeId == attribute.id }))
            for (searchableAttribute in attribute.searchableAttributes) {
                val initialPreset = item.initialPreset
                val contains = initialPreset.contains(searchableAttribute)
                selectedAttributes.addAll(initialPreset)
                cells.add(ChoiceViewModel().apply {
                    this.attribute = searchableAttribute
                    selected = contains
                })
            }
        }

        // CallableTask runs on the IO scheduler; its result goes to CallbackDispatcher, or an
        // error to TaggedFunctionAdapter, on the main thread.
        val observable = Observable.fromCallable(
            CallableTask(14, adapter, cells))
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe(CallbackDispatcher(18, this, adapter, cells, currentBinding),
                TaggedFunctionAdapter(this, 8))
        subscriptionHolder.value.add(observable)
    }

    override fun onDestroyView() {
        // clear disposes pending work but keeps the container usable, so a recreated view can
        // still add subscriptions.
        disposables.value.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Either source may be null; with no host or no MultiChoiceStateHolder nothing is
        // dispatched, and a store that is not an ActionSink throws ClassCastException.
        val sources = listOf<Any?>(parentFragment, activity)
        val findDialogueHost = FragmentFinder.find(DialogueHost::class, sources) as DialogueHost?
        val stateHolder = findDialogueHost?.resolve(MultiChoiceStateHolder::class) as MultiChoiceStateHolder?
        if (stateHolder != null) {
            (stateHolder.component.store.get() as ActionSink).dispatch(OnDialogDismissedAction.instance)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
