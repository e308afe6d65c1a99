/*
 * Shows a bottom-anchored choice dialog whose list is filled from an iterator of CheckableItem
 * values, and passes a picked item on to the main navigator. Items given to setItems before the
 * dialog exists are kept in pendingItems and copied into the ChoiceAdapter when onCreateDialog
 * builds the view. After that, setItems writes straight into the adapter. A tapped row goes
 * through onItemHolderClicked to onItemSelected. For the colleague time choice tag, onItemSelected
 * rewrites the latest nearby-colleague view state on the presenter's stack with the chosen booking
 * type, then either renders or starts a nearby-colleague fetch, and it closes the dialog on every
 * call.
 */
package com.ixrania.deskbooking.fragments

import app.model.SampleData

import dialogue.DialogueHost

import utils.FragmentFinder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.BookDeskNearByColleagueViewState
import com.ixrania.deskbooking.application.main.MainActivityNavigator2
import com.ixrania.deskbooking.application.main.MainPresenterCallback
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import com.ixrania.deskbooking.application.main.ViewStateFilterMapper

import app.model.CheckableItem
import app.model.LocalDateSlot
import app.listeners.choice.BookingTypeOption
import dialogs.ChoiceAdapter
import dialogs.ItemViewHolder

import schedulers.IoScheduler
import schedulers.MainScheduler

import app.arguments.ClickDispatcher

import org.threeten.bp.LocalDate

internal class FragmentSelector : DialogFragment() {

    /**
     * Items received before the list exists. onCreateDialog drains them once and then clears the
     * field, so they are never applied twice.
     */
    private var pendingItems: Iterator<Any?>? = null
    /**
     * Set in onCreateDialog. setItems uses it to tell whether the adapter exists yet, and
     * onItemHolderClicked reads its adapter.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Prefers the host activity and falls back to the plain context. With neither, the
        // fragment is detached and the dialog cannot be built.
        val fragmentContext = (activity ?: context) ?:
        throw IllegalStateException("The FragmentChoice is not attached.")
        // A positive theme wraps the context so the inflated layout uses that theme. The Dialog
        // itself is still built from the unwrapped context with the same theme value.
        val context =
            if (theme > 0) ContextThemeWrapper(
                fragmentContext,
                theme
            ) else fragmentContext
        // Missing keys become empty strings, so an absent subtitle hides the subtitle view and an
        // absent tag selects the second title.
        val arguments = arguments ?: error("Create fragment using newInstance method")
        val tag = arguments.getString("tag") ?: ""
        val isSubTitle = arguments.getString("is_subtitle") ?: ""

        val view = LayoutInflater.from(context).inflate(2131558555, null, false)
        // the layout has to provide the close button, the list and both text views
        val missingId = when {
            c_2.d<ImageView>(2131362058, view) == null -> 2131362058
            c_2.d<RecyclerView>(android.R.id.list, view) == null -> android.R.id.list
            c_2.d<TextView>(2131362795, view) == null -> 2131362795
            c_2.d<TextView>(2131362903, view) == null -> 2131362903
            else -> 0
        }
        // The first absent ID is reported by its resource name, so a broken layout fails at
        // creation instead of at a later lookup.
        if (missingId != 0) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The inflated root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        val rootLayout = view as LinearLayout
        val container = rootLayout.findViewById<LinearLayout>(2131362149)!!
        val closeView = container.findViewById<ImageView>(2131362058)
            ?: throw IllegalStateException("Cannot find close button view with R.id.closeBtn")
        closeView.setOnClickListener(ClickDispatcher(this, 13))
        val title = container.findViewById<TextView>(2131362903)
            ?: throw IllegalStateException("Cannot find text view with R.id.title")
        // The title follows the "tag" argument, while onItemSelected checks the fragment's own
        // tag. Both must carry the same value for the title and the selection behaviour to match.
        title.text = if (tag == "fragment_colleague_time_choice") getString(R.string.teamsdaysparam__weekend) else getString(R.string.deskbooking__colleagues_location)
        val subTitle = container.findViewById<TextView>(2131362795)
            ?: throw IllegalStateException("Cannot find text view view with R.id.subTitle")
        subTitle.visibility = if (isSubTitle.isBlank()) View.GONE else View.VISIBLE
        subTitle.text = arguments.getString("is_subtitle")
        val listView = container.findViewById<RecyclerView>(android.R.id.list)
            ?: throw IllegalStateException("Cannot find recycler view with android.id.list")
        listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Rows use the layout from cell_layout_id, and taps come back through onItemHolderClicked.
        val adapter = ChoiceAdapter(
            arguments.getInt("cell_layout_id"),
            ::onItemHolderClicked
        )
        // Replays items that arrived through setItems before the view existed. Every element must
        // be a CheckableItem or the cast throws ClassCastException, and the iterator is drained,
        // so it cannot be read again.
        pendingItems?.apply {
            val mutableItems = adapter.items
            mutableItems.clear()
            mutableItems.ensureCapacity(40)
            while (hasNext()) mutableItems.add(next() as CheckableItem)
            pendingItems = null
        }
        listView.adapter = adapter
        recyclerView = listView

        // Places the dialog full width at the bottom, raised by the activity_horizontal_margin
        // dimension. The transparent background is inset 40 pixels on each side, so a margin shows
        // around the content.
        return Dialog(fragmentContext, theme).apply {
            setContentView(rootLayout)
            setCancelable(isCancelable)
            window?.run {
                val layoutParams = attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.y =
                    context.resources.getDimension(R.dimen.activity_horizontal_margin)
                        .toInt()
                // Keeps the soft keyboard shown while the dialog window has focus.
                layoutParams.softInputMode =
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

                setBackgroundDrawable(
                    InsetDrawable(
                        ColorDrawable(Color.TRANSPARENT),
                        40,
                        40,
                        40,
                        40
                    )
                )
                // Writing the changed attributes back is what makes the window apply them.
                attributes = layoutParams
            }

        }
    }

    /**
     * A holder without an option is ignored. The single-choice path runs only while the list uses
     * a ChoiceAdapter.
     */
    private fun onItemHolderClicked(holder: ItemViewHolder) {
        val isMultiChoice = arguments?.getBoolean("is_multi_choice") ?: false
        recyclerView?.run {
            if (isMultiChoice) {
                val option = holder.option ?: return
                this@FragmentSelector.onItemSelected(option)
            } else if (adapter is ChoiceAdapter) {
                val option = holder.option ?: return
                this@FragmentSelector.onItemSelected(option)
                val provider = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(this@FragmentSelector.parentFragment, this@FragmentSelector.activity)
                ) as DialogueHost?
                provider?.resolve(MainActivityNavigator2::class) as MainActivityNavigator2?
                dismiss()
            }
        }
    }

    /**
     * Only the colleague time choice tag changes any state; with other tags, or with no navigator
     * found, the call just closes the dialog at the end. For that tag the item must be a
     * BookingTypeOption, or the cast throws.
     */
    fun onItemSelected(group: CheckableItem) {
        // let the main navigator to handle
        val provider = FragmentFinder.find(
            DialogueHost::class,
            listOf(this@FragmentSelector.parentFragment, this@FragmentSelector.activity)
        ) as DialogueHost?
        val navigator =
            provider?.resolve(MainActivityNavigator2::class) as MainActivityNavigator2?

        navigator?.run {
            val tag: String= this@FragmentSelector.tag ?: ""
            if (tag == "fragment_colleague_time_choice") {
                val presenter = activity.presenterProvider.get() as AndroidMainPresenter
                val bookingType = (group as BookingTypeOption).bookingType
                val viewStates = presenter.viewStates
                // the latest nearby-colleague state on the stack, with its position
                val found = if (viewStates.isNotEmpty()) {
                    val index = viewStates.indexOfLast {
                        it is BookDeskNearByColleagueViewState
                    }
                    if (index >= 0) {
                        index to viewStates[index] as BookDeskNearByColleagueViewState
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (found != null) {
                    val (index, viewState) = found
                    // Groups slots by date so that dates with several slots can be told apart from
                    // single-slot dates.
                    val daysByDate = viewState.selectedSlots.groupBy { (it as LocalDateSlot).date }
                    // a date that occurs only once takes the chosen booking type
                    val updatedDays = viewState.selectedSlots.distinctBy { (it as LocalDateSlot).date }.map { day ->
                        if (!daysByDate[(day as LocalDateSlot).date].isNullOrEmpty() && daysByDate[day.date]?.size!! > 1) {
                            day
                        } else if (bookingType != BookingType.None) {
                            day.copy(type = bookingType)
                        } else {
                            day
                        }
                    }
                    // Replaces the state at its own stack position, so the order of the entries is
                    // kept.
                    viewStates[index] = viewState.copy(selectedSlots = updatedDays.toSet().toList())
                    // Reads the slots from before the update. Only their types change, so the
                    // dates are the same either way.
                    val hasToday = viewState.selectedSlots.any { (it as LocalDateSlot).date == LocalDate.now() }
                    // When no colleague is chosen yet, a slot falls on today and see-who-is-in is
                    // supported, nearby colleagues are fetched on the IO scheduler and handled on
                    // the main thread. That subscription goes into the presenter's disposables.
                    // Otherwise the state returned by peek is rendered directly.
                    if (viewState.colleague == SampleData.emptyColleague && hasToday &&
                        viewState.supportsSeeWhoIsIn
                    ) {
                        presenter.disposables().add(
                            presenter.viewStream
                                .flatMap(ViewStateFilterMapper.nearbyColleagueMapper)
                                .subscribeOn(IoScheduler.io)
                                .observeOn(MainScheduler.mainThread())
                                .subscribe(
                                    RxCallbackAdapter(9, presenter, viewState),
                                    MainPresenterCallback(presenter, 17)
                                )
                        )
                    } else {
                        presenter.render(viewStates.peek())
                    }
                }
            }
        }
        val dialog = dialog
        dialog?.dismiss()
    }


    /**
     * Writes the items into the live adapter and refreshes it, or keeps the iterator for
     * onCreateDialog when no list exists yet. As in onCreateDialog, each element must be a
     * CheckableItem.
     */
    fun setItems(items: Iterator<Any?>) {
        if (recyclerView != null) (recyclerView!!.adapter as? ChoiceAdapter)?.apply {
            val mutableItems = this.items
            mutableItems.clear()
            mutableItems.ensureCapacity(40)
            while (items.hasNext()) mutableItems.add(items.next() as CheckableItem)
            refreshItems()
        } else {
            pendingItems = items
        }
    }
}
