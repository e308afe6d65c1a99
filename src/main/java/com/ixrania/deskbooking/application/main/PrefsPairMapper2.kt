/*
 * Pairs an upstream value with a fixed ScreenState, with caseIndex choosing the behaviour:
 * preferences give Pair(prefs, state), and case 2 expects a list of team records and gives
 * Pair(state, list).
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NoTeamMemberAddedException
import io.reactivex.rxjava3.functions.Function
import app.model.Preferences
import app.ui.state.ScreenState

class PrefsPairMapper2(
    val source: ScreenState,
    val caseIndex: Int
) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (caseIndex) {
            0 -> pairWithState(o as Preferences)
            1 -> pairWithState(o as Preferences)
            2 -> {
                val teamsRecords = o as List<*>
                // An empty team list fails the stream with NoTeamMemberAddedException and emits no
                // pair.
                if (teamsRecords.isEmpty())
                    throw NoTeamMemberAddedException()

                Pair(source, teamsRecords)
            }
            else -> pairWithState(o as Preferences)
        }
    }

    /**
     * Preferences come first here, which is the reverse of case 2's order.
     */
    fun pairWithState(prefs: Preferences) = Pair(prefs, source)
}
