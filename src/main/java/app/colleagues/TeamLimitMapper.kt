/*
 * Builds team settings from stored preferences and gates view-state pairs. apply reads the maximum
 * member count string, parses it to Int, and wraps a TeamSettings in a single-item Observable.
 * test passes any pair whose first element is a ShowTeamsViewState.
 */
package app.colleagues

import app.model.Preferences
import app.prefs.AppPreferences
import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class TeamLimitMapper : Function<Any, Any>, Predicate<Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any {
        // The input must also be an AppPreferences, because any other Preferences implementation
        // fails the next cast.
        val prefs = t as Preferences
        // The result is an Observable, not a plain value, so a caller that flattens this stream
        // receives exactly one TeamSettings.
        return Observable.just(
            (prefs as AppPreferences)
                .preferences
                .getString("key_team_max_allowed_member")
                .toInt()
                .let { teamMemberCount ->
                    TeamSettings(
                        teamMaxAllowedMembers = teamMemberCount,
                        supportsSeeWhoIsIn =
                            com.bumptech.glide.c_2
                                .b(prefs.apiVersion)
                                .p,
                    )
                },
        )
    }

    @Throws(Throwable::class)
    override fun test(t: Any): Boolean =
        when (t) {
            is Pair<*, *> -> {
                val (viewState) = t
                when {
                    // No loading or selected-member condition applies in this predicate.
                    viewState is ShowTeamsViewState -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }

    companion object {
        internal val functionInstance = TeamLimitMapper()

        internal val predicateInstance = TeamLimitMapper()
    }
}
