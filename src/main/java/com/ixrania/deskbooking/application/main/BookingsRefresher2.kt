/*
 * Resets the main screen to its bookings state and restarts the bookings refresh. refresh first
 * pops the fragment back stack. It then shows the topmost MainViewState from the presenter's
 * navigationStack. If the presenter's loadingLoader is not disposed, it makes sure the
 * synchronizer's sync pipeline is running, or pushes a RefreshEvent, and subscribes the loader to
 * refreshSubject. Last, a 50 ms timer is placed in alertLoader if that container is still live.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import state.RefreshEvent
import utils.FragmentUtils
import schedulers.IoScheduler
import sync.SyncCompleteAction
import sync.SyncHandler
import sync.SyncRequest
import schedulers.MainScheduler

class BookingsRefresher2(val activity: MainActivity) {
    fun refresh() {
        // The back stack is popped (argument 0) before any view state is shown, so it runs even
        // when no bookings state is found below.
        FragmentUtils.popBackStack(activity.supportFragmentManager, 0)
        activity.window.setSoftInputMode(48)
        val androidMainPresenter = activity.presenterProvider.get() as AndroidMainPresenter
        val navigationStack = androidMainPresenter.navigationStack

        // Topmost bookings state on the stack, with its index
        var bookingsEntry: Pair<Int, MainViewState>? = null
        if (!navigationStack.isEmpty()) {
            // indexOfLast picks the MainViewState nearest the top; with none on the stack nothing
            // is shown, but the refresh part below still runs.
            val index = navigationStack.indexOfLast { it is MainViewState }
            if (index >= 0) {
                bookingsEntry = Pair(index, navigationStack[index] as MainViewState)
            }
        }
        if (bookingsEntry != null) {
            androidMainPresenter.showViewState(
                bookingsEntry.second
            )
        }

        // Once loadingLoader is disposed nothing further runs, and alertLoader is left untouched
        // as well.
        if (!androidMainPresenter.loadingLoader.isDisposed) {
            val timeLoader = androidMainPresenter.loadingLoader
            val synchronizer = androidMainPresenter.bookingsSynchronizer
            val refreshObservable: Observable<*>
            // When refreshSubject has no value yet, the sync pipeline is built only if its slot is idle, so a live
            // sync subscription is kept. Otherwise a RefreshEvent is pushed straight into
            // refreshSubject.
            if (!synchronizer.refreshSubject.hasValue()) {
                val syncSlot = synchronizer.syncSlot
                // A slot that already holds a live subscription is not rebuilt, so repeated
                // refreshes do not add more subscribers to eventSubject.
                if (syncSlot.value.isIdle) {
                    val slot = syncSlot.value
                    val syncRequests = synchronizer.eventSubject.ofType(SyncRequest::class.java)
                    val scheduler = IoScheduler.scheduler
                    // SyncRequest events are observed on the IO scheduler, filtered and
                    // switch-mapped by SyncHandler, then delivered on the main thread; switchMap
                    // disposes the inner work of an older request when a newer one arrives.
                    slot.replace(
                        syncRequests.observeOn(scheduler)
                            .filter(SyncHandler(synchronizer, 4))
                            .switchMap(SyncHandler(synchronizer, 5))
                            .subscribeOn(scheduler)
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(
                                SyncHandler(synchronizer, 8),
                                SyncHandler(synchronizer, 9),
                                SyncCompleteAction(synchronizer, 1)
                            )
                    )
                }
                // Nothing is emitted on this path, so the loader below reacts only to later
                // emissions of refreshSubject.
                refreshObservable = synchronizer.refreshSubject
            } else {
                synchronizer.refreshSubject.onNext(RefreshEvent)
                refreshObservable = synchronizer.refreshSubject
            }
            val scheduler = IoScheduler.scheduler
            timeLoader
                .replace(
                    refreshObservable
                        .subscribeOn(scheduler)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(
                            MainPresenterCallback(androidMainPresenter, 3),
                        )
                )

            // The timer's tick goes to MainPresenterCallback kind 4 and any error to kind 5, both
            // on the main thread.
            if (!androidMainPresenter.alertLoader.isDisposed) {
                androidMainPresenter.alertLoader
                    .replace(
                        Observable.timer(50, TimeUnit.MILLISECONDS)
                            .subscribeOn(scheduler)
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(
                                MainPresenterCallback(androidMainPresenter, 4),
                                MainPresenterCallback(androidMainPresenter, 5)
                            )
                    )
            }
        }
    }

}
