package contract

/** A request for the user's teams, handed back with the teams found (TeamResultMapper). */
interface TeamQuery
