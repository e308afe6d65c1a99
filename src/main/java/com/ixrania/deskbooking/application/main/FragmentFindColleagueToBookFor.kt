/*
 * Shows a searchable list of colleagues to book for. Text from the search view is debounced,
 * deduplicated and stripped of blanks before it reaches a dispatcher on the main thread.
 * showColleagues delivers two colleague lists that are bound at once or parked in pendingResults
 * until onCreateView. bindResults builds list items from one list or the other depending on
 * whether a query is entered, and the items go through a task on the IO scheduler whose result is
 * applied on the main thread. Both subscriptions live in holders over one bag that onDestroyView
 * clears.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.arguments.ClickDispatcher
import app.databinding.SearchListBinding
import app.cells.ColleagueViewModel
import colleagues.SearchViewEmitter
import com.ixrania.condeco.domain.Colleague
import app.dispatch.CallbackDispatcher
import rx.DisposableBag
import rx.DisposableHolder
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Callable
import utils.FragmentFinder
import schedulers.MainScheduler
import app.data.mapping.DispatchHandler
import schedulers.IoScheduler
import app.search.CallableTask
import java.util.concurrent.TimeUnit

class FragmentFindColleagueToBookFor : Fragment() {
    /**
     * First and second list passed to showColleagues while no view existed; read once in
     * onCreateView and then cleared.
     */
    var pendingResults: Pair<List<Colleague>, List<Colleague>>? = null
    private var binding: SearchListBinding? = null

    private val disposables = DisposableBag()
    /**
     * Two holders over one bag let the search stream and the list update be replaced independently
     * while sharing one teardown.
     */
    private val searchSubscriptions = DisposableHolder(disposables)
    val listSubscriptions = DisposableHolder(disposables)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: SearchListBinding = SearchListBinding.inflate(inflater)

        with(binding.mList) {
            BookingListState(
                BookingOptionsFactory,
                arrayListOf<Any>(),
            ).also { adapter ->
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                this.adapter = adapter
                // Index 0 here, while the options screen uses the same listener type with 1.
                adapter.viewTypes = ColleagueSelectedListener(this@FragmentFindColleagueToBookFor, 0)
            }
        }

        with(binding.mSearch) {
            isIconified = true

            // Typing a few letters and pausing half a second emits once, the same text again is
            // dropped by distinctUntilChanged, and clearing the field emits nothing; debounce
            // emits off the main thread, hence the observeOn.
            searchSubscriptions.replace(
                Observable
                    .create(SearchViewEmitter(this, 1))
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .filter { it.isNotBlank() }
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(
                        CallbackDispatcher(this@FragmentFindColleagueToBookFor, 0),
                        { },
                    )
            )
        }

        binding.primaryButton.setOnClickListener(ClickDispatcher(this, 4))

        pendingResults?.apply {
            bindResults(binding, first, second)
        }
        pendingResults = null

        this.binding = binding

        return binding.root
    }

    /** Binds the recent and the found colleagues at once when the view exists, otherwise keeps them until onCreateView. */
    fun showColleagues(recent: List<Colleague>, found: List<Colleague>) {
        binding?.let { bindResults(it, recent, found) } ?: run { pendingResults = recent to found }
    }

    /**
     * showColleagues passes its first list as matches and its second as recent.
     */
    private fun bindResults(binding: SearchListBinding, matches: List<Colleague>, recent: List<Colleague>) {
        val adapter = binding.mList.adapter as? BookingListState ?: return
        val search = binding.mSearch
        // A null or whitespace-only query counts as blank.
        val blank = search.query.isNullOrBlank()

        // Without a query the first list is shown as is; with one the second list is sorted and highlighted.
        val items = if (blank) {
            matches.map {
                ColleagueViewModel(it, "")
            }
        } else {
            recent.sortedWith(ItemComparator(7))
                .map {
                    ColleagueViewModel(
                        it,
                        search.query.toString()
                    )
                }
        }

        // The consumer gets a copy of items, the blank flag and the adapter; a later call replaces
        // the held subscription.
        listSubscriptions.replace(
            Observable.fromCallable(CallableTask(adapter, items, 7) as Callable<Any>)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.mainThread())
                .subscribe(
                    ListUpdateConsumer(this, blank, ArrayList(items), binding, adapter),
                    DispatchHandler(10, this, binding, adapter, items),
                )
        )
    }

    override fun onDestroy() {
        // When the fragment itself is destroyed, the search holder is also replaced with null.
        searchSubscriptions.replace(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        // Hides the keyboard for whichever view in the activity has focus, then clears the search
        // view's focus before the binding is dropped.
        requireActivity().currentFocus?.apply {
            FragmentFinder.hideKeyboard(requireContext(), windowToken)
        }
        binding?.mSearch?.apply {
            clearFocus()
        }
        binding = null
        super.onDestroyView()
    }
}
