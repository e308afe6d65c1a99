/*
 * Shows the options for booking on behalf of a colleague: a top bar with the chosen colleague, a
 * bottom bar with the chosen dates, a primary button and a list of recent colleagues. Callers push
 * data through showColleague, which either binds at once or parks the values in pendingArgs for
 * onCreateView to apply, so it may be called before the view exists. bindDetails sets the labels
 * and the button state directly, then hands the list items to a task run on the IO scheduler, with
 * its result or error handled on the main thread. The list subscription sits in a holder built
 * over disposables, which onDestroyView clears along with the binding.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ReservationBinding
import app.cells.ColleagueViewModel
import app.colleague.ColleagueAdapter
import app.search.CallableTask
import java.util.concurrent.Callable
import com.ixrania.condeco.domain.Colleague
import com.ixrania.deskbooking.R
import app.dispatch.CallbackDispatcher
import rx.DisposableBag
import rx.DisposableHolder
import io.reactivex.rxjava3.core.Observable
import schedulers.MainScheduler
import app.data.mapping.DispatchHandler
import app.model.SampleData
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import schedulers.IoScheduler

class FragmentFindColleagueOptions : Fragment() {

    /**
     * Values handed to showColleague while no view existed; onCreateView consumes them once and
     * then drops them.
     */
    private var pendingArgs: ColleagueOptions? = null
    private var binding: ReservationBinding? = null

    private val disposables = DisposableBag()
    /**
     * Built over disposables, so the list subscription it holds is ended when onDestroyView clears
     * the bag.
     */
    val subscriptions = DisposableHolder(disposables)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ReservationBinding.inflate(inflater)
        val context = inflater.context

        val listAdapter = ColleagueAdapter()
        with(binding.listView) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = listAdapter
        }

        with(binding.actionBarTop) {
            // All four click targets share one listener type, each with its own index from 0 to 3.
            mRoot.setOnClickListener(FindColleagueClickListener(this@FragmentFindColleagueOptions, 0))
        }
        binding.actionBarTop.mSecondLine.text = getString(R.string.book_for_colleague)

        with(binding.actionBarBottom) {
            mRoot.setOnClickListener(FindColleagueClickListener(this@FragmentFindColleagueOptions, 1))
        }
        binding.actionBarBottom.mSecondLine.text = context.getString(R.string.reservation_header_when)

        binding.primaryButton.setOnClickListener(FindColleagueClickListener(this, 2))
        binding.titleText.setOnClickListener(FindColleagueClickListener(this, 3))

        listAdapter.viewTypes = ColleagueSelectedListener(this, 1)

        pendingArgs?.let {
            bindDetails(binding, it.colleague, it.dates, it.recentColleagues)
        }
        // Cleared after use so a later view recreation does not rebind stale values; newer data
        // arrives through showColleague.
        pendingArgs = null

        // Stored only after the view is fully set up, so showColleague calls made before this
        // point still go to pendingArgs.
        this.binding = binding

        return binding.root
    }

    private fun bindDetails(
        binding: ReservationBinding,
        colleague: Colleague,
        dates: Set<LocalDate>,
        recentColleagues: Collection<Colleague>,
    ) {
        val context = binding.root.context

        // SampleData.emptyColleague stands for no colleague picked yet, so the placeholder text is
        // shown instead of a name.
        binding.actionBarTop.mFirstLine.text =
            if (colleague == SampleData.emptyColleague) context.getString(R.string.find_colleague_for_home)
            else colleague.name

        // Booking needs both a real colleague and at least one date; a picked colleague with an
        // empty date set still leaves the button disabled.
        binding.primaryButton.isEnabled =
            colleague != SampleData.emptyColleague && dates.isNotEmpty()

        // One date is written out in the full localized style inside the template; two or more,
        // say three dates, put the generic multiple-dates text into the same template instead.
        binding.actionBarBottom.mFirstLine.text = when (dates.size) {
            0 -> context.getString(R.string.find_colleague_for_home)
            1 -> context.getString(
                R.string.find_colleague_for_home_there,
                dates.first().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
            )
            else -> context.getString(R.string.find_colleague_for_home_there, getString(R.string.find_colleague_for_home_multiple))
        }

        // The labels and button above are already set even when the adapter is not a
        // ColleagueAdapter and the method returns here.
        val adapter = binding.listView.adapter as? ColleagueAdapter ?: return

        // With no recent colleagues the subtitle is shown, the group is hidden and no list task is
        // started.
        if (recentColleagues.isEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.groupView.visibility = View.GONE
        } else {
            val items = recentColleagues.map {
                // The second argument is empty here, whereas the search screen passes the current
                // query.
                ColleagueViewModel(it, "")
            }

            // Each bind replaces the held subscription with a new one; the task runs on the IO
            // scheduler, and the result or error is handled on the main thread.
            subscriptions.replace(
                Observable
                    .fromCallable(CallableTask(adapter, items, 1) as Callable<Any>)
                    .subscribeOn(IoScheduler.scheduler)
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(
                        DispatchHandler(9, this, adapter, items, binding),
                        CallbackDispatcher(this, 4),
                    )
            )
        }

    }

    // Binds right away when the view exists, otherwise keeps the values until onCreateView.
    fun showColleague(selectedColleague: Colleague, whenDate: Set<LocalDate>, recentColleagues: Collection<Colleague>) {
        binding?.let {
            bindDetails(it, selectedColleague, whenDate, recentColleagues)
        } ?: run {
            pendingArgs = ColleagueOptions(selectedColleague, whenDate, recentColleagues)
        }
    }

    /**
     * Pending work is disposed first so no result reaches a released view; then the binding and
     * any parked values are dropped.
     */
    override fun onDestroyView() {
        disposables.clear()
        binding = null
        pendingArgs = null
        super.onDestroyView()
    }

}
