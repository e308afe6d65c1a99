/*
 * Provides a colleague search screen: text typed in the search view is debounced, de-duplicated,
 * filtered and handed to `SearchConsumer` on the main thread. Results are listed through an
 * adapter whose item callbacks come from `BookingController`. `setLoading` fades the progress bar
 * in or out, and the presenter is built from the app component. All subscriptions sit in one bag
 * that `onDestroyView` clears.
 */
package com.ixrania.deskbooking.application.findcolleague

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch3.ViewAnimationListener
import app.databinding.SearchListBinding2
import colleague.BookingController
import app.colleague.ColleagueAdapter as DeskListAdapter
import app.colleague.FindColleaguesPresenter
import colleagues.SearchViewEmitter as FocusListener
import app.colleague.SearchConsumer
import colleague.SyncCoordinator
import com.ixrania.deskbooking.R
import app.booking2.AppComponent
import app.booking2.ServiceModule as ComponentGraphImpl
import rx.DisposableHolder
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import schedulers.MainScheduler
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import app.ui.state.BookActionType
import rx.DisposableBag
import utils.FragmentUtils

class FragmentFindColleagues : TiFragment<FindColleaguesPresenter, BookActionType>(), BookActionType,
    BackPressedHandler {

    /**
     * Shared by both holders and cleared in `onDestroyView`.
     */
    private val disposables = DisposableBag()
    private val searchHolder = DisposableHolder(disposables)
    val loadingHolder = DisposableHolder(disposables)

    var binding: SearchListBinding2? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun showMessage(message: String) {
        view?.run {
            FragmentUtils.showSnackbar(this, message)
        }
    }

    /**
     * Does nothing when there is no view. Showing starts at alpha 0 before making the bar visible,
     * so it fades in without a flash, and also shows the search message. Hiding only animates
     * alpha to 0 and leaves the rest to `ViewAnimationListener`.
     */
    fun setLoading(loading: Boolean) {
        binding?.run bindingScope@{
            progressBar.run {
                if (loading) {
                    alpha = 0f
                    visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(
                        this, "alpha", 0f, 1f
                    ).apply {
                        duration = resources.getInteger(
                            android.R.integer.config_mediumAnimTime
                        ).toLong()
                    }.start()
                    messageText.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.msg_find_colleagues)
                    }
                } else {
                    ObjectAnimator.ofFloat(
                        this, "alpha", 0f
                    ).apply {
                        duration = resources.getInteger(
                            android.R.integer.config_mediumAnimTime
                        ).toLong()
                    }.apply {
                        addListener(
                            ViewAnimationListener(this@bindingScope, this, 1)
                        )
                    }.start()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this) { if (!handleBackPressed()) { isEnabled = false; requireActivity().onBackPressedDispatcher.onBackPressed() } }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = super.onCreateView(inflater, container, savedInstanceState).let {
        // Inflated without a parent, so root layout params come from the layout alone.
        val binding = SearchListBinding2.inflate(inflater, null, false)
        val adapter = DeskListAdapter()
        binding.resultList.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            this.adapter = adapter
        }
        adapter.viewTypes = BookingController(this)
        binding.searchView.apply {
            isIconified = true
        }
        // Search text must pause for 500 ms. Repeated values are dropped and `queryFilter` must
        // pass before `SearchConsumer` gets the query on the main thread; errors go to
        // `errorConsumer`.
        searchHolder.set(
            Observable
                .create(
                    FocusListener(
                        binding.searchView, 0
                    )
                )
                .debounce(500L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .filter(SyncCoordinator.queryFilter)
                .observeOn(MainScheduler.instance())
                .subscribe(
                    SearchConsumer(this, 0),
                    SyncCoordinator.errorConsumer
                )
        )
        this.binding = binding
        binding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before unbinding, so pending callbacks are cleared while the
        // binding is still set.
        disposables.clear()
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun providePresenter() = with(AppComponent.instance() as ComponentGraphImpl) {
        FindColleaguesPresenter(context, this)
    }

    /**
     * Always false, so the back callback in `onAttach` always disables itself and passes the press
     * on.
     */
    override fun handleBackPressed() = false
}
