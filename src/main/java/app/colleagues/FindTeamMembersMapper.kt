/*
 * Maps search results to a view state, where an empty list means no matches.
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function

internal object FindTeamMembersMapper : Function<List<Any>, ColleaguesViewState> {
    override fun apply(foundColleagues: List<Any>): ColleaguesViewState =
            when {
                // A null error marks an empty result rather than a failed search.
                foundColleagues.isEmpty() -> OnNoMatchesFound(error = null)
                else -> OnFindTeamMembers(foundColleagues)
            }
}
