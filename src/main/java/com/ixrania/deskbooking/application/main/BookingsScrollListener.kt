/*
 * Reacts to scrolling of the bookings list in three ways. Dragging clears the fragment's month
 * job. Going idle resets apiVersion on the top BookingsViewState of the parent holder's presenter.
 * Each scroll step sets whether the bottom sheet can be dragged and whether the header list
 * scrolls nested, and can start a one-shot Observable that hands the first visible item's date to
 * a SwitchingConsumer. A new scroll job starts only while neither scrollJob nor monthJob holds a
 * disposable.
 */
package com.ixrania.deskbooking.application.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.CalendarFragmentBinding
import io.reactivex.rxjava3.core.Observable
import schedulers.MainScheduler
import app.data.mapping.AbstractScrollListener
import utils.FragmentUtils
import app.cells.NotInOfficeViewModel
import java.time.ZoneId
import java.util.Date

class BookingsScrollListener(
    private val fragment: FragmentBookingsList,
    private val bottomSheet: BottomSheetBehavior<*>,
    private val binding: CalendarFragmentBinding,
    private val adapter: BaseMultiTypeAdapter
) : AbstractScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                fragment.monthJob.value.set(null)
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Nothing happens when the fragment has no BookingsListHolder parent.
                FragmentUtils.findParentFragment(fragment, BookingsListHolder::class)?.let {

                    // The cast throws if the holder's presenter is not a BookingsPresenter.
                    var position = it.fragment.presenter as BookingsPresenter
                    // Until a view (the ScreenEvent) is attached, there is no state to reset.
                    if (position.view == null) return@let
                    val result = position.viewStateStack
                        .indexOfLast { viewState ->

                            viewState is BookingsViewState
                        }
                    // indexOfLast gives -1 when the stack holds no BookingsViewState.
                    val current = if (result < 0) null else {
                        Pair(result, (position.viewStateStack[result] as BookingsViewState))
                    }
                    current?.let {
                        // Only the bookings state on top of the stack is updated
                        if (position.viewStateStack.peek() === it.second) {

                            // The state is replaced at its own index with apiVersion reset to "0".
                            position.viewStateStack[it.first] = it.second.copy(apiVersion = "0")
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        (recyclerView.layoutManager as LinearLayoutManager?)?.let { layoutManager ->
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            when (bottomSheet.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // An expanded sheet stays draggable only while item 0 is the first visible
                    // item.
                    bottomSheet.isDraggable = firstVisibleItem == 0
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheet.isDraggable = true
                    // A negative dy scrolls toward the top; only a step of more than one pixel
                    // upward turns nested scrolling off, and dy of -1, 0 or more turns it on.
                    if (dy < -1) {
                        binding.headerView.list.isNestedScrollingEnabled = false
                    } else {
                        binding.headerView.list.isNestedScrollingEnabled = true
                    }
                }
            }
            if (adapter.items.isNotEmpty() && firstVisibleItem < adapter.items.size) {
                // The cast throws if the item is not a CellItem.
                val notInOfficeViewModel = adapter.items[firstVisibleItem] as CellItem
                // NotInOffice cells carry their own date; any other cell falls back to the start
                // of fragment.selectedDate in the device's default time zone.
                val dates = if (notInOfficeViewModel is NotInOfficeViewModel) {
                    notInOfficeViewModel.date
                } else {
                    Date.from(
                        fragment.selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                    )
                }
                // Any nonzero dy qualifies, so a purely horizontal scroll with dy 0 never starts a
                // job.
                if ((dy > 0 || dy < 0) &&
                    fragment.scrollJob.value.disposable == null &&
                    fragment.monthJob.value.disposable == null
                ) {
                    fragment.scrollJob.value.set(
                        Observable.just(dates)
                            .observeOn(MainScheduler.get())
                            .subscribe(SwitchingConsumer(0, fragment, dates, binding))
                    )
                }
            }
        }
    }
}
