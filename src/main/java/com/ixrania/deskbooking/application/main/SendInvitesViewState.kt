/*
 * Holds the screen state for inviting team members to selected desks on a given floor and date,
 * together with a CompletableSubject that reports the outcome of sending the invites. Closing the
 * state ends that subject if it has not ended yet.
 */
package com.ixrania.deskbooking.application.main

import app.model.FloorPlan
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException
import org.threeten.bp.LocalDate

data class SendInvitesViewState constructor(
    val selectedDesks: List<app.model.Desk>,
    val selectedMembers: List<TeamMember?>,
    val floor: Floor,
    val norteVexId: Int,
    val title: String,
    val description: String,
    val selectedDate:LocalDate,
    val canBookMultipleDesks: Boolean,
    val invitationSentConfirmed: Boolean,
    val floorPlan: FloorPlan,
    val sendInviteSubject: CompletableSubject
) : ScreenMarker, Closeable {
    /**
     * Errors the subject with CancellationException only when it has neither completed nor
     * errored, so anyone still waiting on the send gets an error and a second close does nothing.
     */
    override fun close() {
        val subject = sendInviteSubject

        if (!(subject.hasComplete() || subject.hasThrowable())) subject.onError(CancellationException())
    }

    override fun toString(): String {
        return "SendInvitesMainViewState(selectedDesks=$selectedDesks, selectedMembers=$selectedMembers, floor=$floor, norteVexId=$norteVexId, title=$title, description=$description, selectedDate=$selectedDate, canBookMultipleDesks=$canBookMultipleDesks, invitationSentConfirmed=$invitationSentConfirmed, floorPlan=$floorPlan, sendInviteSubject=$sendInviteSubject)"
    }

}
