/*
 * Delivers the result of a NorteVex accept request to the main presenter: kind 0 handles success
 * and any other kind handles failure. Both paths first clear norteVexAcceptLoader with
 * replace(null) and dismiss the progress dialog when a view is attached. On success, the topmost
 * NorteVexAcceptViewState2 and ShowNorteVexFloorPlanViewState on navigationStack are rebuilt to
 * carry the new records, and the accept state's norteVexAccept completes. On failure, the error
 * type decides what is shown. It also decides how navigationStack is unwound and whether a
 * norteVexAccept completes or receives the error.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.InvalidNorteVexMemberException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.NoTeamFoundException
import com.ixrania.condeco.domain.PerformedSameActionException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException

import io.reactivex.rxjava3.functions.Consumer

import app.model.NorteVexRecords
import app.support.CommonUtils
import mvp.MainView
import analytics.logError

/**
 * Kind 0 handles a successful accept carrying NorteVexRecords. Any other kind treats the value as
 * the failure Throwable.
 */
class NorteVexAcceptConsumer(
    val presenter: AndroidMainPresenter,
    val acceptState: NorteVexAcceptViewState2,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val norteVexRecords = o as NorteVexRecords
                // The loader is emptied before anything else, so it no longer holds the finished
                // accept subscription.
                presenter.norteVexAcceptLoader.replace(null)
                // The selected date moves to the accepted records' norteVexDate before the stack
                // is updated and shown.
                presenter.updateSelectedDate(norteVexRecords.norteVexDate)
                val mainView = presenter.view as MainView?
                if (mainView != null) {
                    (mainView as MainActivity).dismissProgressDialog()
                }
                val stack = presenter.navigationStack
                var acceptEntry: Pair<Int, NorteVexAcceptViewState2>? = null
                if (!stack.isEmpty()) {
                    val index = stack.indexOfLast { it is NorteVexAcceptViewState2 }
                    if (index >= 0) {
                        acceptEntry = Pair(index, stack[index] as NorteVexAcceptViewState2)
                    }
                }
                if (acceptEntry != null) {
                    // The entry at the same index is replaced by a new state that takes the new
                    // records and passes through the other constructor values from the old one.
                    // The stack order is unchanged, and only the topmost matching entry is
                    // touched.
                    stack[acceptEntry.first] = acceptEntry.second.let { NorteVexAcceptViewState2(norteVexRecords, it.acceptConfirmation, it.isNorteVexDetailView, it.currentUserBookedTeamDesk, it.floorPlan, it.norteVexAccept) }
                }
                // Whatever sits on top of the stack is shown, whether or not it is the accept
                // state.
                presenter.showViewState(stack.peek())
                // Completing norteVexAccept tells its subscriber the accept finished successfully.
                acceptState.norteVexAccept.onComplete()
                var floorPlanEntry: Pair<Int, ShowNorteVexFloorPlanViewState>? = null
                if (!stack.isEmpty()) {
                    val index = stack.indexOfLast { it is ShowNorteVexFloorPlanViewState }
                    if (index >= 0) {
                        floorPlanEntry = Pair(index, stack[index] as ShowNorteVexFloorPlanViewState)
                    }
                }
                if (floorPlanEntry != null) {
                    // The topmost floor-plan state is replaced in place by a copy from
                    // withNorteVexRecords carrying the accepted records.
                    stack[floorPlanEntry.first] = ShowNorteVexFloorPlanViewState.withNorteVexRecords(floorPlanEntry.second, norteVexRecords)
                }
            }
            else -> {
                val it = o as Throwable
                presenter.norteVexAcceptLoader.replace(null)
                val mainView = presenter.view as MainView?
                val context = presenter.context
                if (mainView != null) {
                    val activity = mainView as MainActivity
                    activity.dismissProgressDialog()
                    // Each listed exception type gets its own response, and only while a view is
                    // attached. Other types show nothing here; NoTeamFoundException is handled
                    // further down whether or not a view exists.
                    if (it is NoNetworkException) {
                        CommonUtils.showStringInActivity(context, 2131951983, "getString(...)", activity)
                    } else if (it is SessionExpiredException) {
                        // A session expiry logs the user out instead of showing a message.
                        activity.logOut("onNorteVexAcceptConfirm MainActivity")
                    } else if (it is ProfileMismatchException) {
                        activity.showProfileMismatch("onNorteVexAcceptConfirm MainActivity")
                    } else if (it is PerformedSameActionException) {
                        val title = context.getString(2131952015)
                        activity.showNorteVexError(
                            title,
                            CommonUtils.getStringResource(title, "getString(...)", context, 2131951973, "getString(...)")
                        )
                    } else if (it is InvalidNorteVexMemberException) {
                        val title = context.getString(2131952700)
                        activity.showNorteVexError(
                            title,
                            CommonUtils.getStringResource(title, "getString(...)", context, 2131952319, "getString(...)")
                        )
                    } else if (it is ServerErrorException) {
                        // Only a server error is also written to the error log before its message
                        // is shown.
                        logError(
                            "AndroidMainPresenter",
                            "Team day delete failed. Invalid server reply.",
                            it
                        )
                        CommonUtils.showStringInActivity(context, 2131951964, "getString(...)", activity)
                    }
                }
                val stack = presenter.navigationStack
                // For NoTeamFoundException, the error message is shown and this consumer's
                // acceptState completes rather than failing. Then the accept state and the
                // floor-plan state are popped, each only if it is on top. The floor plan's
                // bookingViewed completes, and the new top is shown.
                if (it is NoTeamFoundException) {
                    val norteVexView = presenter.view as MainView?
                    if (norteVexView != null) {
                        val title = context.getString(2131952016)
                        val message = CommonUtils.getStringResource(title, "getString(...)", context, 2131951974, "getString(...)")
                        (norteVexView as MainActivity).showNorteVexError(title, message)
                    }
                    acceptState.norteVexAccept.onComplete()
                    // The pops run in this order because the accept state is checked above the
                    // floor-plan state. If the top is not an accept state, the floor-plan check
                    // still runs on the current top.
                    if (!stack.isEmpty() && stack.peek() is NorteVexAcceptViewState2) {
                        stack.pop() as NorteVexAcceptViewState2
                    }
                    var floorPlanState: ShowNorteVexFloorPlanViewState? = null
                    if (!stack.isEmpty() && stack.peek() is ShowNorteVexFloorPlanViewState) {
                        floorPlanState = stack.pop() as ShowNorteVexFloorPlanViewState
                    }
                    floorPlanState?.bookingViewed?.onComplete()
                    presenter.showViewState(stack.peek())
                } else {
                    // Any other error pops the accept state only if it is on top and passes the
                    // error to its norteVexAccept. If the accept state is not on top, no one
                    // receives the error here.
                    var topState: NorteVexAcceptViewState2? = null
                    if (!stack.isEmpty() && stack.peek() is NorteVexAcceptViewState2) {
                        topState = stack.pop() as NorteVexAcceptViewState2
                    }
                    // The error goes only to the popped state's norteVexAccept, not to the
                    // acceptState given to this consumer.
                    topState?.norteVexAccept?.onError(it)
                }
            }
        }
    }
}
