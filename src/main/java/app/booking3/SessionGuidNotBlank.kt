/*
 * Maps a session guid to true when it holds any non-whitespace character, so "  " gives false.
 */
package app.booking3

import io.reactivex.rxjava3.functions.Function

object SessionGuidNotBlank : Function<String, Boolean>
{
    override fun apply(sessionGUID: String): Boolean
    {
        return sessionGUID.isNotBlank()
    }
}
