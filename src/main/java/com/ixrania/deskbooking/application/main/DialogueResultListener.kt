/*
 * Handles dialogue results for the find-colleague fragment by matching on the dialogue id, never
 * reads the bundle and ignores unknown ids. Both handled ids cast a value taken from the fragment
 * to AndroidFindColleaguePresenter. One id clears recent colleagues asynchronously, and the other
 * steps back from a colleague-bookings screen.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import schedulers.MainScheduler
import schedulers.IoScheduler
import dialogue.callbacks.BookingDialogueListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver

class DialogueResultListener(
    private val fragment: FragmentFindColleague
) : BookingDialogueListener {

    override fun onDialogueResult(bundle: Bundle?, dialogueId: String) {
        when {
            dialogueId == "fragment_clear_recent_colleagues" -> (fragment.s.a() as AndroidFindColleaguePresenter).run {
                // The repository clear runs on the IO scheduler, and its callbacks are delivered
                // on the main scheduler.
                val completable: Completable = colleagueRepository.clearRecentColleagues().subscribeOn(IoScheduler.scheduler).observeOn(MainScheduler.get())
                val onComplete = FindColleagueAction(this, 0)
                val onError = FindColleagueConsumer(this, 2)
                val observer = CallbackCompletableObserver(onError, onComplete)
                completable.subscribe(observer)
                // The CallbackCompletableObserver is itself the Disposable, so that observer is
                // what gets stored in leaseDisposables.
                leaseDisposables.replace(observer)
            }
            dialogueId == "fragment_unknown_status" -> (fragment.s.a() as AndroidFindColleaguePresenter).run {
                // Requiring more than one state leaves at least one state for peek after the pop;
                // for example, [search, bookings] pops bookings and renders search, and if the top
                // is not ColleagueBookingsState the current top is re-rendered.
                if (viewStack.size > 1) {
                    if (viewStack.isNotEmpty() && viewStack.peek() is ColleagueBookingsState) {
                        viewStack.pop()
                    }
                    renderState(viewStack.peek())
                }
            }
        }
    }
}
