/*
 * Turns SessionPrefs into a SevenValueTuple of server URL, full name, access token, token subject,
 * session GUID, a sign-in label and an identity read from the token, and tests Pairs for an idle
 * Options search state. Both methods take Any and cast it, so a wrong input type throws
 * ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.remote.okhttp3.extractEmail
import com.ixrania.condeco.remote.okhttp3.extractTokenSubject
import com.ixrania.condeco.remote.okhttp3.extractUsername
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.prefs.SessionPrefs
import app.ui.state.Options

class BookingRowMapper : Function<Any, Any> , Predicate<Any>{
    override fun apply(value: Any): Any {
        val c = value as SessionPrefs
        // Passwordless sessions are labelled Magic Link and carry the token's username, while all
        // others carry its email instead.
        return if(c.isPasswordLessAuth()) {
            val accessToken = c.ssoToken?.accessToken ?: ""
            // An absent or empty token yields an empty name without calling extractUsername.
            val userName = if (accessToken.isNotEmpty()) extractUsername(accessToken) else ""
            SevenValueTuple(
                c.serverUrl,
                "${c.userFirstName} ${c.userLastName}",
                c.ssoToken?.accessToken ?: "",
                c.ssoToken?.let { extractTokenSubject(it.accessToken) } ?: "",
                c.sessionGuid,
                "Magic Link",
                userName
            )
        }else{
            val accessToken = c.ssoToken?.accessToken ?: ""
            val userEmail = if (accessToken.isNotEmpty()) extractEmail(accessToken) else ""
            // The label is SSO whenever a token object exists, even one with an empty access
            // token, and Forms otherwise.
            SevenValueTuple(
                c.serverUrl,
                "${c.userFirstName} ${c.userLastName}",
                c.ssoToken?.accessToken ?: "",
                c.ssoToken?.let { extractTokenSubject(it.accessToken) } ?: "",
                c.sessionGuid,
                (if (c.ssoToken != null) "SSO" else "Forms"),
                userEmail
            )
        }
    }

    /**
     * True only when the Pair's first element is Options with isSearching equal to false; any
     * other first element, including null, gives false, and a non-Pair throws.
     */
    override fun test(t: Any): Boolean = when(val b = (t as Pair<*, *>).first){
        is Options -> b.isSearching == false
        else -> false
    }


    /**
     * Both are instances of a class without state, so applyMapper and testFilter behave alike for
     * both methods.
     */
    companion object{
        val applyMapper = BookingRowMapper()
        val testFilter = BookingRowMapper()

    }
}
