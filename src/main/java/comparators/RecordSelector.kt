package comparators

import app.model.InviteeRecord

/**
 * A sort key of a team day invitee, picked by kind: 21 the invitation status, 22 the first name,
 * 23 the last name, any other kind the user id.
 */
class RecordSelector(private val kind: Int) : (InviteeRecord) -> Comparable<*>? {
    override fun invoke(record: InviteeRecord): Comparable<*>? = when (kind) {
        21 -> record.invitationStatus
        22 -> record.firstName.lowercase()
        23 -> record.lastName.lowercase()
        else -> record.userId
    }
}
