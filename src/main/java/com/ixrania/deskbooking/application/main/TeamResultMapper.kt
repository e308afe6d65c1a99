package com.ixrania.deskbooking.application.main

import contract.TeamQuery
import io.reactivex.rxjava3.functions.Function

/** The teams found, paired with the query they answer. */
class TeamResultMapper(val query: TeamQuery, val kind: Int) : Function<Any, Pair<TeamQuery, Any>> {
    override fun apply(teams: Any) = Pair(query, teams)
}
