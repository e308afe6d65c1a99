package com.ixrania.deskbooking.application.main

import app.prefs.AppPreferences
import app.ui.state.Options
import com.ixrania.condeco.domain.model.WorkSpaceType
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.Pair
import kotlin.Triple

object SessionMapper : Function<Any, Any>,
    Predicate<Any>
{

    override fun apply(p0: Any): Any {
        // The installation id is read from the store under key_installation_id, with a default
        // used when that key is absent.
        return (p0 as AppPreferences).run { Triple(
                sessionGuid,
                ssoToken,
                store().getStringOrDefault("key_installation_id", "")
            )
        }
    }

    /**
     * Passes only for a NorteVex selection while not searching. If the first element is not
     * Options, the result is false rather than an exception.
     */
    override fun test(p0: Any): Boolean {
        return (p0 as Pair<*, *>).run {
            (first as? Options)?.run {
                selectedBookingType == WorkSpaceType.NorteVex && !isSearching
            } ?: false
        }
    }
}
