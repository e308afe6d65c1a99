/*
 * Supplies a Completable read from the view state on top of the presenter's navigation stack, with
 * caseIndex choosing the view-state type and which of its fields to read. If the stack is empty,
 * the top state has another type, or the field is null, it returns an empty Completable that
 * completes at once.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

class PresenterSubjectSupplier(
    val presenter: AndroidMainPresenter,
    val caseIndex: Int
) : Supplier<Completable> {

    override fun get(): Completable {
        val default: Completable = CompletableEmpty.INSTANCE
        // isEmpty is checked before peek so that an empty stack gives null instead of failing.
        val top = presenter.navigationStack
            .run { if (isEmpty()) null else peek() }

        // Example: caseIndex 3 with a PullToRefreshBookingViewState on top returns its
        // bookingPullToRefresh, and any index above 8 reads a BookRoomResultViewState.
        return when (caseIndex) {
            0 -> (top as? NorteVexAcceptViewState2)?.norteVexAccept ?: default
            1 -> (top as? SelfCertificationMainViewState)?.selfCertificationSubject ?: default
            2 -> (top as? NorteVexDeclinedViewState)?.norteVexDeclined ?: default
            3 -> (top as? PullToRefreshBookingViewState)?.bookingPullToRefresh ?: default
            4 -> (top as? DeleteBookingViewState)?.bookingDelete ?: default
            5 -> (top as? BookDeskNearByColleagueViewState)?.deskBooked ?: default
            6 -> (top as? NorteVexDeleteViewState2)?.norteVexDeleted ?: default
            7 -> (top as? BookDeskSearchResultViewState)?.deskBooked ?: default
            8 -> (top as? SendInvitesViewState)?.sendInviteSubject ?: default
            else -> (top as? BookRoomResultViewState)?.roomBooked ?: default
        }
    }
}
