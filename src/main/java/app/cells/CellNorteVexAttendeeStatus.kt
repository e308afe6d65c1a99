/*
 * Builds the display text for one invitee of a team day. statusText gives the name, or "you", with
 * a host suffix for the host, and attendanceLabel gives the reply state. Both read their strings
 * through context and return an empty string while it is null. dayRecord must be set before these
 * or equals run.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.InviteeRecord
import com.ixrania.condeco.domain.model.TeamInvitationStatus

class CellNorteVexAttendeeStatus() : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_team_day_attendee_status

    lateinit var dayRecord: InviteeRecord
    /**
     * Backing storage for isTeamMember, so setting either property changes the other. It is left
     * out of equals and hashCode.
     */
    var needsRefresh: Boolean = false

    /** Whether the invitee is in the user's team: team members' avatars take their own colours. */
    var isTeamMember: Boolean
        get() = needsRefresh
        set(value) { needsRefresh = value }
    var context: Context? = null

    /**
     * Four cases, chosen by isTeamHost and then isCurrentUser. A host who is the current user gets
     * "you" plus the host word; any other host gets the full name plus the host word. A non-host
     * current user gets "you"; anyone else gets the full name.
     */
    val statusText: CharSequence
        get() {
            val ctx = context
            if (ctx != null) {
                return if (dayRecord.isTeamHost) {
                    if (dayRecord.isCurrentUser) {
                        ctx.getString(R.string.person_name, ctx.getString(R.string.teams_configuration_user_you), ctx.getString(R.string.common_host))
                    } else {
                        val fullName = ctx.getString(R.string.person_name, dayRecord.firstName, dayRecord.lastName)
                        // A name of 30 characters or more is cut to its first 30 and followed by
                        // the format_quotes string. A 35-character name keeps characters 1 to 30,
                        // and a name of exactly 30 keeps all of them but still gets the suffix.
                        val context = if (fullName.length >= 30) "${fullName.take(30)}${ctx.getString(R.string.format_quotes)}" else fullName
                        ctx.getString(R.string.person_name, context, (ctx.getString(R.string.common_host)))
                    }
                } else {
                    if (dayRecord.isCurrentUser) {
                        ctx.getString(R.string.teams_configuration_user_you)
                    } else {
                        ctx.getString(R.string.person_name, dayRecord.firstName, dayRecord.lastName)
                    }
                }
            }
            // Reached only when context is null; any non-null context returns from the branch
            // above.
            return ""
        }

    val attendanceLabel: String
        get() {
            val ctx = context
            if (ctx != null) {
                // Only Accepted and Declined have their own labels. Any other status shows "not
                // responded".
                return when (dayRecord.invitationStatus) {
                    TeamInvitationStatus.Accepted -> ctx.getString(R.string.common_attending)
                    TeamInvitationStatus.Declined -> ctx.getString(R.string.common_not_attending)
                    else -> ctx.getString(R.string.teams_invitee_status_not_responded)
                }
            }
            // Same null-context result as statusText.
            return ""
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CellNorteVexAttendeeStatus::class.java) return false
        val aux = other as CellNorteVexAttendeeStatus?
        if (dayRecord != aux!!.dayRecord) return false
        // Equality uses dayRecord and context only.
        if (this@CellNorteVexAttendeeStatus.context != aux.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayRecord.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }
}
