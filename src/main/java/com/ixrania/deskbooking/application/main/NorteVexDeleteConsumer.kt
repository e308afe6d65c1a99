/*
 * Reacts to the outcome of deleting a team day by acting on the presenter's navigation stack and
 * its current view. On success it clears the accept loader, dismisses the progress dialog,
 * rebuilds the topmost declined and floor-plan states with the returned records, redisplays the
 * stack top and completes the declined subject it was built with. On failure it first reports the
 * error through the activity when one is attached, then cleans up the stack. For a missing team
 * that cleanup unwinds both the declined and the floor-plan states. Any other error pops only the
 * declined state and fails its subject.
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
import app.logging.AppLogger
import app.model.NorteVexRecords
import app.support.CommonUtils

/** Variant 0 handles a successful team day delete, any other variant handles its failure. */
class NorteVexDeleteConsumer(
    val presenter: AndroidMainPresenter,
    val declinedState: NorteVexDeclinedViewState,
    val variant: Int
) :
    Consumer<Any> {
    /**
     * The value is cast by variant: NorteVexRecords for 0, Throwable otherwise. A mismatch throws
     * ClassCastException.
     */
    override fun accept(value: Any) {
        when (variant) {
            0 -> {
                val norteVexRecords = value as NorteVexRecords
                // Both branches clear the loader reference before doing anything with the view.
                presenter.norteVexAcceptLoader.set(null)
                // The view is cast as nullable, so a detached view skips only the dialog
                // dismissal; the stack is still updated below.
                val activity = presenter.view as MainActivity?
                activity?.dismissProgressDialog()

                val navigationStack = presenter.navigationStack



                var norteVexDeclinedViewState: Pair<Int, NorteVexDeclinedViewState>? = null

                run {
                    if (!navigationStack.isEmpty()) {
                        // Scanning from top to bottom means only the declined state nearest the
                        // top is replaced; e.g. with declined states at indices 1 and 3, only
                        // index 3 is rebuilt.
                        for (i in navigationStack.indices.reversed()) {
                            val state = navigationStack[i]
                            if (state is NorteVexDeclinedViewState) {
                                norteVexDeclinedViewState = i to state
                                break
                            }
                        }
                    }
                }

                norteVexDeclinedViewState?.let {
                    val oldState = it.second
                    // The copy is flagged true and reuses the old norteVexDeclined subject, so
                    // existing subscribers keep listening.
                    navigationStack[it.first] =
                        NorteVexDeclinedViewState(
                            norteVexRecords,
                            true,
                            oldState.norteVexDeclined
                        )
                }

                // peek reads the top after the replacement, so if the declined state is on top,
                // the rebuilt copy is what gets shown.
                val state = navigationStack.peek()
                presenter.showViewState(state)
                // This completes the subject of declinedState; the rebuilt stack entry shares the
                // subject of the state found by the scan, which need not be the same object.
                declinedState.norteVexDeclined.onComplete()

                // The floor-plan state is rebuilt after showViewState has run, so its new records
                // appear only when that state is shown later.
                var reservationViewState: Pair<Int, ShowNorteVexFloorPlanViewState>? = null
                if (!navigationStack.isEmpty()) {
                    for (i in navigationStack.indices.reversed()) {
                        val state = navigationStack[i]
                        if (state is ShowNorteVexFloorPlanViewState) {
                            reservationViewState = i to state
                            break
                        }
                    }
                }
                reservationViewState?.let {
                    val oldState = it.second
                    navigationStack[it.first] =
                        ShowNorteVexFloorPlanViewState.withNorteVexRecords(
                            oldState,
                            norteVexRecords
                        )
                }
            }
            else -> {
                // Handling runs in two stages: a user message when a view is attached, then stack
                // cleanup that runs whether or not a view is attached.
                val error = value as Throwable
                presenter.norteVexAcceptLoader.set(null)
                val activity = presenter.view as MainActivity?
                val context = presenter.context
                if (activity != null) {
                    activity.dismissProgressDialog()
                    // Types not listed here, NoTeamFoundException among them, show nothing in this
                    // when; NoTeamFoundException gets its own alert below.
                    when (error) {
                        is NoNetworkException -> CommonUtils.showStringInActivity(context, 2131951983, "getString(...)", activity)
                        is SessionExpiredException -> activity.logOut("onNorteVexDeclinedConfirm MainActivity")
                        is ProfileMismatchException -> activity.showProfileMismatch("onNorteVexDeclinedConfirm MainActivity")
                        is PerformedSameActionException -> {
                            val title = context.getString(2131952015)
                            activity.showAlert(
                                title,
                                CommonUtils.getStringResource(title, "getString(...)", context, 2131951973, "getString(...)")
                            )
                        }
                        is InvalidNorteVexMemberException -> {
                            val title = context.getString(2131952700)
                            activity.showAlert(
                                title,
                                CommonUtils.getStringResource(title, "getString(...)", context, 2131952319, "getString(...)")
                            )
                        }
                        is ServerErrorException -> {
                            AppLogger.error("AndroidMainPresenter", "Team day delete failed. Invalid server reply.", error)
                            CommonUtils.showStringInActivity(context, 2131951964, "getString(...)", activity)
                        }
                    }
                }
                val navigationStack = presenter.navigationStack
                // A missing team unwinds the declined state and the floor plan beneath it, so
                // whatever lies below them becomes visible.
                if (error is NoTeamFoundException) {
                    val host = presenter.view as MainActivity?
                    if (host != null) {
                        val title = context.getString(2131952016)
                        val message = CommonUtils.getStringResource(title, "getString(...)", context, 2131951974, "getString(...)")
                        host.showAlert(title, message)
                    }
                    // The subject is completed rather than errored, so its subscribers see a
                    // normal end for this case.
                    declinedState.norteVexDeclined.onComplete()
                    // Each pop first checks the type on top, so an unexpected top leaves the stack
                    // unchanged for that step.
                    if (!navigationStack.isEmpty() && navigationStack.peek() is NorteVexDeclinedViewState) {
                        navigationStack.pop()
                    }
                    var floorPlanState: ShowNorteVexFloorPlanViewState? = null
                    if (!navigationStack.isEmpty() && navigationStack.peek() is ShowNorteVexFloorPlanViewState) {
                        floorPlanState = navigationStack.pop() as ShowNorteVexFloorPlanViewState
                    }
                    if (floorPlanState != null) {
                        floorPlanState.bookingViewed.onComplete()
                    }
                    // Shows whatever is left on top after at most two pops.
                    presenter.showViewState(navigationStack.peek())
                } else {
                    // Other errors only pop a declined state that is on top and send the error
                    // through its subject; a floor plan below it stays on the stack.
                    var declinedViewState: NorteVexDeclinedViewState? = null
                    if (!navigationStack.isEmpty() && navigationStack.peek() is NorteVexDeclinedViewState) {
                        declinedViewState = navigationStack.pop() as NorteVexDeclinedViewState
                    }
                    if (declinedViewState != null) {
                        // The error goes to the popped state's subject, which may be a different
                        // object from declinedState's subject.
                        declinedViewState.norteVexDeclined.onError(error)
                    }
                }
            }
        }
    }

}
