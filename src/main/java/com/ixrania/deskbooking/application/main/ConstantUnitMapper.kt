/*
 * Maps every OnCanGoBackAction to the single shared CanGoBackEvent instance, whatever the action
 * holds.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.OnCanGoBackAction
import io.reactivex.rxjava3.functions.Function

object ConstantUnitMapper : Function<OnCanGoBackAction, CanGoBackEvent> {
    override fun apply(t: OnCanGoBackAction): CanGoBackEvent = CanGoBackEvent.INSTANCE
}
