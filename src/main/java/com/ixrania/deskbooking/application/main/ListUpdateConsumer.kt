/*
 * Applies a computed list diff to one of two lists, chosen by which constructor built the
 * consumer: a bookings calendar list or a colleague search list. The constructors store an
 * adapter, the data and a binding in shared untyped fields whose roles differ by kind, and accept
 * casts them back. So each field must hold exactly the type its kind expects. Each call clears the
 * fragment's pending-load holder, replaces the adapter's data, then dispatches the diff to it.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import androidx.fragment.app.Fragment
import app.cells.base.AdapterListUpdateCallback
import app.cells.base.CellItem
import com.ixrania.deskbooking.R
import app.databinding.CalendarFragmentBinding
import app.databinding.SearchListBinding
import androidx.recyclerview.widget.DiffUtil.DiffResult as AdapterDataChange
import app.dispatch6.DispatchRunnable
import io.reactivex.rxjava3.functions.Consumer

class ListUpdateConsumer : Consumer<Any> {
	/**
	 * 0 means built by the bookings-list constructor, 1 by the colleague-search constructor.
	 */
	private var kind: Int = 0

	private var items : Any?
	private var data : Any?
	private var binding : Any?
	private var fragment : Fragment
	/**
	 * For the bookings kind this marks an initial load and allows a scroll. For the search kind it
	 * selects the first set of title and subtitle texts.
	 */
	private var showing:Boolean= false

	constructor(fragment: FragmentBookingsList, items: FloorListState, myData: ArrayList<*>?, binding: CalendarFragmentBinding, isInitialLoad:Boolean) {
		this.kind = 0
		this.fragment = fragment
		this.items = items
		this.data = myData
		this.binding = binding
		this.showing = isInitialLoad
	}
	constructor(fragment: FragmentFindColleagueToBookFor, showing: Boolean, items:ArrayList<*>?, data: SearchListBinding, binding: BookingListState) {
		this.kind = 1
		this.fragment = fragment
		this.items = items
		this.showing = showing
		this.data = data
		this.binding = binding
	}

	override fun accept(v: Any) {
		when (kind) {

			0 -> {
				// The bookings kind receives the diff paired with a scroll position; -1 leaves the
				// scroll untouched.
				val pair = v as Pair<*, *>
				val dataChange = pair.first as AdapterDataChange
				val updateScroll = (pair.second as Number).toInt()
				val fragment = fragment as FragmentBookingsList
				fragment.loadJob.set(null)
				val adapter = items as FloorListState
				// The data is set before dispatching so that the update callbacks describe items
				// the adapter already holds.
				adapter.setData(data as ArrayList<CellItem>)
				val binder = binding as CalendarFragmentBinding
				val recyclerView = binder.headerView.list
				dataChange.dispatchUpdatesTo(AdapterListUpdateCallback(recyclerView, adapter))
				val calendarView = binder.calendarView
				// The day keys are passed to the calendar only when it has an adapter and at least
				// one key exists.
				if (calendarView.adapter != null && !fragment.dayRecords.keys.isEmpty()){
				      for (it in fragment.dayRecords.keys){ calendarView.K0(it) }
				}
				if (showing) {
					val headerView = binder.headerView
					val list = headerView.list
					if (updateScroll != -1) {
						// While the list computes its layout the scroll is posted to run later; otherwise it
						// happens now.
						if (list.isComputingLayout) {
							list.post(DispatchRunnable(fragment, binder, updateScroll))
						} else {
							FragmentBookingsList.scrollToTop(fragment, headerView.list, updateScroll)
						}
					}
				}
			}

			else -> {
				val dataChange = v as AdapterDataChange
				val fragment = fragment as FragmentFindColleagueToBookFor
				fragment.listSubscriptions.set(null)
				val searchBinding = data as SearchListBinding
				// With showing set, the title appears only when items exist. Without it the title
				// stays hidden, and the subtitle tells results apart from an empty list.
				if (showing) {
					if (!(items as List<*>).isEmpty()) {
						searchBinding.mTitle.visibility = View.VISIBLE
						searchBinding.mSubtitle.setText(R.string.search_colleagues_label)
					} else {
						searchBinding.mSubtitle.setText(R.string.search_colleagues_no_favorites_found_label)
						searchBinding.mTitle.visibility = View.GONE
					}
				} else {
					searchBinding.mTitle.visibility = View.GONE
					if (!(items as List<*>).isEmpty()) {
						searchBinding.mSubtitle.setText(R.string.search_colleagues_search_results_label)
					} else {
						searchBinding.mSubtitle.setText(R.string.search_colleagues_no_colleagues_found_label)
					}
				}
				val adapter = binding as BookingListState
				// The data is replaced before the diff is dispatched, in the same order as the
				// bookings kind.
				adapter.setData(items as List<CellItem>)
				dataChange.dispatchUpdatesTo(AdapterListUpdateCallback(searchBinding.mList, adapter))
			}

		}
	}
}
