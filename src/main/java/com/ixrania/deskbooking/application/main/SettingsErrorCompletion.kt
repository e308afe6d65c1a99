/*
 * One class plays two Rx roles. As an error mapper, it turns any Throwable into an empty
 * Completable, so the error is dropped. As a predicate, it passes only pairs whose SystemSettings
 * allow desk booking.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

class SettingsErrorCompletion : Function<Throwable, Completable>,
    Predicate<Pair<SystemSettings, Any?>> {

    override fun apply(error: Throwable): Completable = CompletableEmpty.INSTANCE

    override fun test(pair: Pair<SystemSettings, Any?>): Boolean {
        val settings = pair.first
        return settings.deskBookingAllowed
    }

    /**
     * The two instances behave the same, and each name only marks the role the caller uses.
     */
    companion object {
        val onErrorComplete = SettingsErrorCompletion()
        val settingsEnabledFilter = SettingsErrorCompletion()
    }
}
