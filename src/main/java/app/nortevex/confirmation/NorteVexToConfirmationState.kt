package app.nortevex.confirmation

import app.dispatch5.DiffDispatch

/**
 * Base of what the confirmation container of the team-day screen shows for the invitation's
 * answer: not answered yet, accepted or declined.
 */
abstract class NorteVexToConfirmationState : DiffDispatch<NorteVexToConfirmationState>

/** The invitation is not answered yet: the attendance result (the invitees) is shown. */
object AttendanceAcceptedState : NorteVexToConfirmationState()

/** The invitation is accepted: the accepted team day is shown. */
object NorteVexAcceptState : NorteVexToConfirmationState()

/** The invitation is declined: the declined team day is shown. */
object NorteVexDeclinedState : NorteVexToConfirmationState()
