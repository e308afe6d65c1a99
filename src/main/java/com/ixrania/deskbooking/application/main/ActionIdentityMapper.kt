/*
 * Identity mapping for RxJava streams of main actions: each action comes back unchanged.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

/**
 * Passes actions through unchanged.
 */
object ActionIdentityMapper : Function<MainAction, MainAction> {
    override fun apply(value: MainAction) = value
}
