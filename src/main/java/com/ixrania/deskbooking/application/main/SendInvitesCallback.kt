/*
 * Takes the outcome of sending invites for one SendInvitesViewState. Both paths clear the
 * presenter's inviteLoader, pop screens from its navigationStack and end the state's
 * sendInviteSubject. On success it unwinds the invite-related screens, writes an updated copy of
 * the state over the new top screen and shows it. On failure it reacts by error type, pops only
 * the invite screen and passes the error to the subject.
 */
package com.ixrania.deskbooking.application.main

import analytics.logError
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import com.ixrania.condeco.remote.okhttp3.parseDateWithZone
import com.ixrania.deskbooking.application.main.BookDeskSearchResultViewState
import app.colleague.FindColleaguesViewState
import com.ixrania.deskbooking.application.main.NewBookingsViewState
import com.ixrania.deskbooking.application.main.SendInvitesViewState as SendInvitesMainViewState
import io.reactivex.rxjava3.functions.Consumer
import java.util.TimeZone

private const val TAG = "AndroidMainPresenter"

/**
 * Handles the result of sending invites: mode 0 receives the team day id, any other mode the error.
 */
class SendInvitesCallback(
    private val presenter: AndroidMainPresenter,
    private val state: SendInvitesMainViewState,
    private val mode: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> onComplete(value as Int)
            else -> onError(value as Throwable)
        }
    }

    fun onComplete(norteVexId: Int) {
        presenter.inviteLoader.replace(null)

        // Before it reaches the presenter, selectedDate is formatted as a local date and parsed
        // back in the default time zone.
        presenter.updateSelectedDate(parseDateWithZone(state.selectedDate.formatLocalDate(), TimeZone.getDefault()))

        val backStack = presenter.navigationStack
        // Each check pops at most one screen, and only in this order. For example, [..., Search,
        // FindColleagues, NewBookings, SendInvites] leaves Search on top.
        if (backStack.isNotEmpty() && backStack.peek() is SendInvitesMainViewState) {
            backStack.pop()
        }
        if (backStack.isNotEmpty() && backStack.peek() is NewBookingsViewState) {
            backStack.pop()
        }
        if (backStack.isNotEmpty() && backStack.peek() is FindColleaguesViewState) {
            backStack.pop()
        }

        // The subject completes before the stack is rewritten and shown.
        state.sendInviteSubject.onComplete()
        val searchResult = if (backStack.isNotEmpty() && backStack.peek() is BookDeskSearchResultViewState) {
            backStack.pop() as BookDeskSearchResultViewState
        } else {
            null
        }

        // Either branch overwrites backStack[lastIndex], so at least one screen must remain; on an
        // empty stack lastIndex is -1.
        if (searchResult != null) {
            // The search result screen was popped, so the copy replaces the screen below it and
            // takes its floorPlan.
            backStack[backStack.lastIndex] = state.copy(
                norteVexId = norteVexId,
                canBookMultipleDesks = state.canBookMultipleDesks,
                floorPlan = searchResult.floorPlan,
            )
            presenter.showViewState(backStack.peek() as ScreenMarker)
        } else {
            // With no search result, norteVexId stays unchanged and multiple-desk booking is
            // cleared.
            backStack[backStack.lastIndex] = state.copy(
                canBookMultipleDesks = false,
            )
            presenter.showViewState(backStack.peek() as ScreenMarker)
        }
    }

    fun onError(throwable: Throwable) {
        presenter.inviteLoader.replace(null)

        // NoNetworkException is neither logged nor shown. The logout and profile-mismatch calls
        // are made only when presenter.view is not null.
        when (throwable) {
            is NoNetworkException -> Unit

            is SessionExpiredException -> (presenter.view as MainActivity?)?.logOut("sendInvitesToAttendees MainActivity")

            is ProfileMismatchException -> (presenter.view as MainActivity?)?.showProfileMismatch("sendInvitesToAttendees MainActivity")

            is ServerErrorException -> logError(TAG, "Send invite failed. Invalid server reply.", throwable)

            else -> logError(TAG, "Send invite failed", throwable)
        }

        val backStack = presenter.navigationStack
        // Only the invite screen is removed here, so the screens under it stay in place.
        if (backStack.isNotEmpty() && backStack.peek() is SendInvitesMainViewState) {
            backStack.pop() // get rid of SendInvitesMainViewState
        }

        // The error reaches the subject after the stack has been trimmed.
        state.sendInviteSubject.onError(throwable)
    }
}
