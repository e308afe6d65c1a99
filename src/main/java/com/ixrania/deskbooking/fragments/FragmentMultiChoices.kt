/*
 * Shows room attribute options as a dialog. Each model adds one AttributeChoiceViewModel per
 * attribute, with no section cells, selected when its initial preset contains that attribute. A
 * clear-all control starts at visibility 4 and becomes 0 only when some model has a preset. Items
 * set before the view exists are replayed from pendingItems, and cell work runs on the IO
 * scheduler with delivery on the main thread. Dismissal sends OnDialogDismissedAction through a
 * MainStateHolder found via DialogueHost.
 */
package com.ixrania.deskbooking.fragments

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.AttributeChoiceViewModel
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.ActionSink
import com.ixrania.deskbooking.application.main.MainStateHolder
import com.ixrania.deskbooking.application.main.RoomAttributeOptionModel
import app.databinding.ListItemBinding3
import app.dispatch.CallbackDispatcher
import app.ui.listeners.TaggedFunctionAdapter
import dialogue.DialogueHost
import io.reactivex.rxjava3.core.Observable
import listeners.DeskListAdapter
import app.listeners.choice.ChoiceListener
import app.listeners.choice.MultiChoicesAdapter
import app.listeners.choice.MultiChoicesClickListener
import utils.FragmentFinder
import schedulers.MainScheduler
import app.model.SearchableAttribute
import schedulers.IoScheduler
import app.ui.state.OnDialogDismissedAction
import rx.DisposableHolder
import app.search.CallableTask
import utils.FragmentUtils

class FragmentMultiChoices : DialogFragment() {

    /**
     * Created eagerly and wrapped by subscriptionHolder, so clearing it in onDestroyView cancels
     * every subscription that setItems added.
     */
    @JvmField
    val disposables = CompositeDisposable()

    lateinit var pendingItems: List<RoomAttributeOptionModel>
    @JvmField
    var binding: ListItemBinding3? = null
    @JvmField
    val subscriptionHolder = DisposableHolder(disposables)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity ?: context ?: throw IllegalStateException("The FragmentFloorSelectorDialogue is not attached.")
        var themedContext: Context = context
        theme.takeIf { it > 0 }?.let {
            themedContext = ContextThemeWrapper(context, it)
        }

        val inflate = ListItemBinding3.inflate(LayoutInflater.from(themedContext))
        // Here the tag attributes, not attributes_choice, selects the attributes description.
        tag?.let {
            inflate.label.contentDescription = getString(
                if (it == "attributes") R.string.item_highlight_description_attributes
                else R.string.item_highlight_description_favourites
            )
        }

        val adapter = MultiChoicesAdapter(DeskListAdapter.INSTANCE, ArrayList())
        LinearLayoutManager(themedContext, 1, false).apply {
            inflate.list.layoutManager = this
            inflate.list.adapter = adapter
            // Starts at 4 before any items arrive; setItems then switches it according to whether
            // presets exist.
            inflate.clearAllText.visibility = 4
            adapter.viewTypes = ChoiceListener(this@FragmentMultiChoices)
        }

        // Three actions share one listener class, told apart by 0 for the icon, 1 for clear-all
        // and 2 for the button.
        inflate.icon.setOnClickListener(
            MultiChoicesClickListener(this, FragmentMultiChoices.INITIAL_VALUE)
        )
        inflate.clearAllText.let {
            FragmentUtils.setClickLabel(it, getString(R.string.cd_attribute_option_button_description_clear))
            it.setOnClickListener(MultiChoicesClickListener(this, 1))
        }
        inflate.button.also { view ->
            view.setOnClickListener(MultiChoicesClickListener(this, 2))
        }

        binding = inflate
        if (::pendingItems.isInitialized) {
            setItems(pendingItems)
        }
        return Dialog(context, theme).apply {
            setContentView(inflate.root)
            setCancelable(this@FragmentMultiChoices.isCancelable)
            window?.apply {
                val attributes = attributes
                attributes.width = -1
                attributes.gravity = 80
                attributes.y = themedContext.resources.getDimension(R.dimen.half_size).toInt()
                attributes.softInputMode = 5
                setBackgroundDrawable(InsetDrawable(ColorDrawable(0), 40, 40,
                    40, 40))
                this.attributes = attributes
            }
        }
    }

    fun setItems(items: List<RoomAttributeOptionModel>) {
        // When binding is null, the run block stores the items and the function returns, leaving
        // the replay to onCreateDialog.
        val binding = binding ?: return (
        run { pendingItems = items }).let { Unit }
        val adapter = binding.list.adapter as? MultiChoicesAdapter ?: return
        val cells = ArrayList<Any>(40)
        val initialProfile = LinkedHashSet<SearchableAttribute>()
        // Models are taken in list order without sorting; a model with attributes A and B and
        // preset [A] adds A selected and B unselected.
        items.forEach { rec ->
            rec.attributes.forEach { attr ->
                val contains = rec.initialPreset.contains(attr)
                // Collects the presets of every model, so one non-empty preset anywhere is enough
                // to switch the clear-all control.
                initialProfile.addAll(rec.initialPreset)
                cells.add(AttributeChoiceViewModel().apply {
                    attribute = attr
                    selected = contains
                })
            }
        }
        // Example: presets [] and [] give 4, while [] and [A] give 0.
        binding.clearAllText.visibility = if (initialProfile.isEmpty()) 4 else 0
        // The work runs on the IO scheduler and is delivered on the main thread; the disposable
        // goes into the holder so onDestroyView can cancel it.
        Observable.fromCallable(CallableTask(15, adapter, cells))
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe(CallbackDispatcher(19, this, adapter, cells, binding), TaggedFunctionAdapter(this, 9))
            .let(subscriptionHolder::add)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val sources = listOf<Any?>(parentFragment, activity)
        // With no host or no MainStateHolder, no action is sent; a store that is not an ActionSink
        // throws ClassCastException.
        val dialogueHost = FragmentFinder.find(DialogueHost::class, sources) as DialogueHost?
        val stateHolder = dialogueHost?.resolve(MainStateHolder::class) as MainStateHolder?
        if (stateHolder != null) {
            (stateHolder.component.store.get() as ActionSink).dispatch(OnDialogDismissedAction.instance)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
