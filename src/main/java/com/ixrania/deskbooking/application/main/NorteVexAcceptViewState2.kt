/*
 * Holds the state shown while accepting a NorteVex record, together with a CompletableSubject that
 * carries the accept outcome to whoever subscribes to it. Equality and hashing cover all six
 * constructor properties, so two states holding different subjects are compared through the
 * subject's own equals. close fails a still-pending subject with CancellationException. The
 * companion copy builds the confirmed state that shares the same subject.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NorteVexDesk
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException
import app.model.FloorPlan
import app.model.SampleData
import app.model.NorteVexRecords
import app.support.CommonUtils
import app.ui.state.ViewState

class NorteVexAcceptViewState2(
    val norteVexRecords: NorteVexRecords,
    val acceptConfirmation: Boolean = false,
    val isNorteVexDetailView: Boolean = false,
    val currentUserBookedTeamDesk: NorteVexDesk = SampleData.emptyNorteVexDesk,
    val floorPlan: FloorPlan = SampleData.emptyArea,
    val norteVexAccept: CompletableSubject = CompletableSubject.create()
) : ViewState, Closeable {

    /**
     * Every property takes part, including norteVexAccept, so hashCode must keep feeding all six.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorteVexAcceptViewState2) return false
        if (norteVexRecords != other.norteVexRecords) return false

        if (acceptConfirmation != other.acceptConfirmation) return false
        if (isNorteVexDetailView != other.isNorteVexDetailView) return false
        if (currentUserBookedTeamDesk != other.currentUserBookedTeamDesk) return false
        if (floorPlan != other.floorPlan) return false
        // Because copy forces acceptConfirmation to true, a copy of an unconfirmed state already
        // fails the acceptConfirmation check above and is never equal to it, even though both
        // share the same subject.
        if (norteVexAccept != other.norteVexAccept) return false

        return true
    }

    /**
     * Each step multiplies by 31, e.g. a hash of 2 for norteVexRecords starts the result at 62.
     */
    override fun hashCode(): Int {
        var result = norteVexRecords.hashCode() * 31
        result = CommonUtils.combineHashBoolean(acceptConfirmation, result, 31)
        result = CommonUtils.combineHashBoolean(isNorteVexDetailView, result, 31)
        result = (currentUserBookedTeamDesk.hashCode() + result) * 31
        result = (floorPlan.hashCode() + result) * 31
        // The final term is added without another multiply by 31, unlike the earlier steps.
        return norteVexAccept.hashCode() + result
    }

    override fun toString(): String =
        "NorteVexAcceptViewState(norteVexRecords=" + norteVexRecords + ", acceptConfirmation=" + acceptConfirmation +
            ", isNorteVexDetailView=" + isNorteVexDetailView + ", currentUserBookedTeamDesk=" + currentUserBookedTeamDesk +
            ", floorPlan=" + floorPlan + ", norteVexAccept=" + norteVexAccept + ")"

    override fun close() {
        // The guard leaves an already completed or failed subject alone, so close can run more
        // than once; calling onError on a terminated RxJava subject would instead pass the error
        // to RxJavaPlugins.
        if (!(norteVexAccept.hasComplete() || norteVexAccept.hasThrowable())) {
            norteVexAccept.onError(CancellationException())
        }
    }

    companion object {
        /**
         * The copy always sets acceptConfirmation to true and shares norteVexAccept, so closing
         * either state affects the same instance.
         */
        fun copy(
            viewState: NorteVexAcceptViewState2,
            norteVexRecords: NorteVexRecords = viewState.norteVexRecords
        ) = NorteVexAcceptViewState2(
            norteVexRecords,
            true,
            viewState.isNorteVexDetailView,
            viewState.currentUserBookedTeamDesk,
            viewState.floorPlan,
            viewState.norteVexAccept
        )
    }
}
