package com.ixrania.condeco.domain

import java.io.Serializable

/**
 * Values that the domain passes between the sign-in, settings and search steps.
 */
object Model {

    /** The room list's sort order; its ordinal is kept in the preferences under "sort_by". */
    enum class SortBy {
        Unspecified, BestMatch, CapacityAscending, CapacityDescending, NameAscending, NameDescending;

        companion object {
            /** Indexed by the ordinal kept in the preferences. */
            @JvmField
            val valuesOfPref: List<SortBy> = entries

            /** Indexed by the ordinal that the search arguments carry. */
            @JvmField
            val sortOptions: List<SortBy> = entries
        }
    }

    /** The tokens of an SSO sign-in. */
    data class SSOToken(val accessToken: String, val refreshToken: String, val idToken: String) : Serializable

    /** An SSO sign-in in progress: the authority that issued it, the client and the state sent. */
    data class SSOChallenge(val authorityUrl: String, val clientId: String, val state: String) : Serializable

    /** The user name and password of a forms sign-in. */
    data class FormsCredentials(val userNameValue: String, val password: String) : Serializable

    /** Four values handed on together. */
    data class Quadruple<out T1, out T2, out T3, out T4>(val first: T1, val second: T2, val third: T3, val fourth: T4)

    /** Five values handed on together. */
    data class NTuple5<out T1, out T2, out T3, out T4, out T5>(
        val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5
    )

    /** Six values handed on together. */
    data class NTuple6<out T1, out T2, out T3, out T4, out T5, out T6>(
        val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6
    )

    /** Seven values handed on together. */
    data class NTuple7<out T1, out T2, out T3, out T4, out T5, out T6, out T7>(
        val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6, val seventh: T7
    )

    /** Eleven values of the login-information step. */
    data class NTuple11<out T1, out T2, out T3, out T4, out T5, out T6, out T7, out T8, out T9, out T10, out T11>(
        val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6,
        val seventh: T7, val eighth: T8, val ninth: T9, val tenth: T10, val eleventh: T11
    )
}
