/*
 * Binding model that exposes the current user's team invitation status.
 */
package com.ixrania.deskbooking.application.main

import android.content.Context
import androidx.databinding.BaseObservable
import app.model.NorteVexRecords
import com.ixrania.condeco.domain.model.TeamInvitationStatus

class NorteVexViewModel(
    val norteVexRecords: NorteVexRecords,
) : BaseObservable() {

    /**
     * Read once at construction; throws NoSuchElementException when no invitee record is the
     * current user.
     */
    val invitationStatus: TeamInvitationStatus =
        norteVexRecords.inviteesRecordsList.first { it.isCurrentUser }.invitationStatus

    lateinit var context: Context

}
