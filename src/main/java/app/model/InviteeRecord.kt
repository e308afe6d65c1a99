package app.model

import android.os.Parcelable

import com.ixrania.condeco.domain.model.TeamInvitationStatus

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from these properties, so every property type must stay
 * parcelable.
 */
@Parcelize
data class InviteeRecord(
    val firstName: String,
    val lastName: String,
    val invitationStatus: TeamInvitationStatus,
    val norteVexId: Int,
    val userId: Int,
    val isCurrentUser: Boolean,
    val isTeamHost: Boolean,
    val initialResourceId: Int,
) : Parcelable {
    /** A host's row shows the host's status in place of an attendance answer. */
    val showStatus: Boolean get() = isTeamHost
}
