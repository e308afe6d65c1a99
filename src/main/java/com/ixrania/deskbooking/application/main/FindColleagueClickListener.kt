/*
 * Handles clicks on the find-colleague options, choosing the behaviour from the action number
 * given at construction. Every branch looks for a DialogueHost starting from the fragment's
 * parent, resolves a PresenterHolder from it and casts that to AndroidFindColleaguePresenter. When
 * no host or holder is found, the click does nothing. Action 0 pushes a new search state. Action 1
 * runs the presenter's state through a colleague-action chain. Action 2 loads the selected
 * colleague's bookings for the selected date range. Any other value asks before clearing the
 * recent colleagues. Actions 1 and 2 read the topmost ColleagueViewState of the presenter's
 * viewStack and keep their subscription in a presenter container through replace.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import android.view.View

import androidx.fragment.app.Fragment

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.dispatch.CallbackDispatcher
import app.data.mapping.DispatchHandler
import utils.FragmentFinder
import dialogue.DialogueHost
import app.model.SampleData
import utils.FragmentUtils
import app.ui.state.ColleagueActionType as FindColleagueView
import app.ui.state.PresenterHolder
import schedulers.IoScheduler
import schedulers.MainScheduler

class FindColleagueClickListener(val fragment: FragmentFindColleagueOptions, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Only the parent fragment is searched. Because resolve is reached through ?., a
                // missing host and a missing holder both give null and end the click.
                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(fragment.parentFragment)) as DialogueHost?
                val presenterHolder = dialogueHost?.resolve(PresenterHolder::class) as PresenterHolder?
                if (presenterHolder != null) {
                    val androidFindColleaguePresenter = presenterHolder as AndroidFindColleaguePresenter
                    val viewStack = androidFindColleaguePresenter.viewStack
                    // The new search state goes on top and is then shown through peek; earlier
                    // states stay below it on the stack.
                    viewStack.push(ColleagueSearchViewState())
                    androidFindColleaguePresenter.showViewState(viewStack.peek())
                }
            }

            1 -> {
                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(fragment.parentFragment)) as DialogueHost?
                val presenterHolder = dialogueHost?.resolve(PresenterHolder::class) as PresenterHolder?
                if (presenterHolder != null) {
                    val androidFindColleaguePresenter = presenterHolder as AndroidFindColleaguePresenter
                    val viewStack = androidFindColleaguePresenter.viewStack
                    // Topmost colleague state on the stack, with its index
                    var colleagueEntry: Pair<Int, ColleagueViewState>? = null
                    if (!viewStack.isEmpty()) {
                        // indexOfLast picks the ColleagueViewState nearest the top. With no such
                        // state on the stack, the click is ignored.
                        val index = viewStack.indexOfLast { it is ColleagueViewState }
                        if (index >= 0) {
                            colleagueEntry = Pair(index, viewStack[index] as ColleagueViewState)
                        }
                    }
                    if (colleagueEntry != null) {
                        val colleagueState = colleagueEntry.second
                        // singleOrError needs stateObservable to emit exactly one item and then
                        // complete. More than one item, or completing with none, reaches
                        // RxCallbackAdapter kind 6 as an error.
                        val single = androidFindColleaguePresenter.stateObservable.singleOrError()
                        val filtered = single.map(SkipEnglishFilter)
                        // The mapped value passes through FindColleagueHandler kind 2 as a Single.
                        // DispatchHandler kind 3, built with this colleague state, then turns it
                        // into an Observable whose items go to FindColleagueHandler kind 4 on the
                        // main thread.
                        val handled = filtered.flatMap(FindColleagueHandler(androidFindColleaguePresenter, 2) as Function<Any, Single<Any>>)
                        val handleColleagueAction: Disposable =
                            handled.flatMapObservable(DispatchHandler(colleagueState, 3) as Function<Any, Observable<Any>>)
                                .subscribeOn(IoScheduler.scheduler)
                                .observeOn(MainScheduler.mainThread())
                                .subscribe(
                                    FindColleagueHandler(androidFindColleaguePresenter, 4),
                                    RxCallbackAdapter(
                                        6,
                                        androidFindColleaguePresenter,
                                        colleagueState
                                    )
                                )
                        // The presenter's bookingDisposables receives this colleague-action
                        // subscription through replace.
                        androidFindColleaguePresenter.bookingDisposables.replace(
                            handleColleagueAction
                        )
                    }
                }
            }

            2 -> {
                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(fragment.parentFragment)) as DialogueHost?
                val presenterHolder = dialogueHost?.resolve(PresenterHolder::class) as PresenterHolder?
                if (presenterHolder != null) {
                    val androidFindColleaguePresenter = presenterHolder as AndroidFindColleaguePresenter
                    val viewStack = androidFindColleaguePresenter.viewStack
                    var colleagueEntry: Pair<Int, ColleagueViewState>? = null
                    if (!viewStack.isEmpty()) {
                        val index = viewStack.indexOfLast { it is ColleagueViewState }
                        if (index >= 0) {
                            colleagueEntry = Pair(index, viewStack[index] as ColleagueViewState)
                        }
                    }
                    if (colleagueEntry != null) {
                        val colleagueState = colleagueEntry.second
                        // A search runs only when the selected colleague differs from
                        // SampleData.emptyColleague and at least one date is selected; otherwise
                        // no progress is shown and nothing is fetched.
                        if (colleagueState.selectedColleague != SampleData.emptyColleague) {
                            val selectedDates = colleagueState.selectedDates
                            if (!selectedDates.isEmpty()) {
                                // Earliest and latest selected dates bound the bookings request
                                val firstDate = selectedDates.minByOrNull { it.toEpochDay() }
                                if (firstDate != null) {
                                    val lastDate = selectedDates.maxByOrNull { it.toEpochDay() }
                                    if (lastDate != null) {
                                        val findColleagueView = androidFindColleaguePresenter.view as FindColleagueView?
                                        if (findColleagueView != null) {
                                            // Progress text comes from the presenter's context and
                                            // is shown only while the presenter has a view
                                            // attached.
                                            val progressText = androidFindColleaguePresenter.context.getString(2131952572)
                                            (findColleagueView as FragmentFindColleague).showProgress(progressText)
                                        }
                                        val colleagueId = colleagueState.selectedColleague.id
                                        // The request uses the colleague's id and the two bounds
                                        // computed above.
                                        val bookings = androidFindColleaguePresenter.bookingRepository.fetchBookingsInRange(
                                            colleagueId,
                                            firstDate,
                                            lastDate
                                        )
                                        // The bookings Single passes through CallbackDispatcher
                                        // kind 8, which gets the state and the range, then
                                        // UnassignedBookingFilter, FindColleagueHandler kind 1 and
                                        // RoomWorkspaceMapper. The whole chain is subscribed on
                                        // the IO scheduler and delivers on the main thread.
                                        val mapped = bookings.flatMap<Any>(CallbackDispatcher(
                                                8,
                                                androidFindColleaguePresenter,
                                                colleagueState,
                                                firstDate,
                                                lastDate
                                            ) as Function<Any, Single<Any>>)
                                        val filtered = mapped.map(UnassignedBookingFilter.instance as Function<Any, Any>)
                                        val handled = filtered.flatMap(FindColleagueHandler(androidFindColleaguePresenter, 1) as Function<Any, Single<Any>>)
                                        val subscribedOn = handled.flatMap(RoomWorkspaceMapper.MAPPER as Function<Any, Single<Any>>).subscribeOn(IoScheduler.scheduler)
                                        val observedOn = subscribedOn.observeOn(MainScheduler.mainThread())
                                        // ConsumerSingleObserver is itself a Disposable, so it is
                                        // built first, subscribed, and then the same object is
                                        // given to searchDisposables. Success goes to
                                        // CallbackDispatcher kind 6 and failure to
                                        // FindColleagueHandler kind 3.
                                        val observer = ConsumerSingleObserver(
                                            CallbackDispatcher(
                                                6,
                                                androidFindColleaguePresenter,
                                                colleagueState,
                                                firstDate,
                                                lastDate
                                            ),
                                            FindColleagueHandler(androidFindColleaguePresenter, 3)
                                        )
                                        observedOn.subscribe(observer)
                                        androidFindColleaguePresenter.searchDisposables.replace(observer)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Any action value other than 0, 1 and 2 lands here, negative values included.
                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(fragment.parentFragment)) as DialogueHost?
                val presenterHolder = dialogueHost?.resolve(PresenterHolder::class) as PresenterHolder?
                if (presenterHolder != null) {
                    val findColleagueView =
                        (presenterHolder as AndroidFindColleaguePresenter).view as FindColleagueView?
                    if (findColleagueView != null) {
                        val context: Fragment = findColleagueView as FragmentFindColleague
                        // The tag lookup keeps a second click from opening another dialog while
                        // one with this tag is still in the child fragment manager.
                        if (context.childFragmentManager.findFragmentByTag("fragment_clear_recent_colleagues") == null) {
                            // The dialog is added under the same tag checked above, with a title,
                            // a message, a clear button and a cancel button taken from string
                            // resources.
                            FragmentUtils.showConfirmationDialog(
                                context.childFragmentManager, context.getString(R.string.dialog_colleague_clear_list_title),
                                context.getString(R.string.dialog_colleague_clear_list_text),
                                context.getString(R.string.dialog_clear_list),
                                context.getString(R.string.dialog_cancel),
                                "fragment_clear_recent_colleagues",
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
