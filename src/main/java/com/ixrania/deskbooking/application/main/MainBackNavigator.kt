/*
 * Runs the main activity's first load and its back navigation through the activity's
 * AndroidMainPresenter. startLoading subscribes to the presenter's initial load on the io
 * scheduler and hands the result to MainPresenterHandler callbacks on the main thread. The
 * observer goes into the presenter's disposables. navigateBack pops the fragment back stack, then
 * removes a top Settings state and a SeeWhoIsInFloorPlan state from the presenter's navigation
 * stack before showing the new top.
 */
package com.ixrania.deskbooking.application.main

import schedulers.WorkerSchedulers
import utils.FragmentUtils
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import schedulers.UiSchedulers
import app.ui.state.ViewState
import com.ixrania.deskbooking.application.main.AndroidMainPresenter.SettingsViewState
import java.util.Stack

class MainBackNavigator(
    override val activity: MainActivity
) : MainNavigator {
    override fun startLoading() {
        val presenter = activity.presenterProvider.get() as AndroidMainPresenter
        // Nothing is loaded once the presenter's disposables have been disposed.
        if (!presenter.disposables().isDisposed()) {
            val disposables = presenter.disposables()
            // singleOrError turns an empty load, or one that emits more than one item, into an
            // error.
            val subscribed = presenter.initialLoad().singleOrError().subscribeOn(WorkerSchedulers.io)
            val scheduler: Scheduler = UiSchedulers.main()
            val single: Single<Any> = subscribed.observeOn(scheduler)
            // The first handler receives the success value and the second receives the error.
            val observer = ConsumerSingleObserver<Any>(
                MainPresenterHandler(presenter, 28),
                MainPresenterHandler(presenter, 29)
            )
            single.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun navigateBack() {
        val supportFragmentManager = activity.supportFragmentManager
        FragmentUtils.popBackStack(supportFragmentManager, 0)

        val presenter = activity.presenterProvider.get() as AndroidMainPresenter
        val stack: Stack<ViewState> = presenter.navigationStack

        // With one state or fewer, nothing is popped or shown again, so the root state stays.
        if (stack.size > 1) {
            if (stack.isNotEmpty() && stack.peek() is SettingsViewState) {
                stack.pop() as SettingsViewState
            }

            // A floor-plan state is handled only if something lies beneath it. For example, [A,
            // SeeWhoIsIn, Settings] loses Settings, then SeeWhoIsIn, and A is shown.
            val recurrencyViewState = if (stack.size > 1 && stack.peek() is SeeWhoIsInFloorPlanViewState) {
                stack.peek() as SeeWhoIsInFloorPlanViewState
            } else {
                null
            }
            if (recurrencyViewState != null) {
                // bookingViewed is completed before the state is popped, so its subscribers finish
                // normally and do not get the CancellationException from close.
                recurrencyViewState.bookingViewed.onComplete()
                if (stack.isNotEmpty() && stack.peek() is SeeWhoIsInFloorPlanViewState) {
                    stack.pop() as SeeWhoIsInFloorPlanViewState
                }
            }

            // For [A, Settings] only Settings is removed, and A is shown.
            presenter.showViewState(
                viewState = stack.peek()
            )
        }
    }
}
