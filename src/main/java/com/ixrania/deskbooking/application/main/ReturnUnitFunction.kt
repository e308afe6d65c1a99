/*
 * Maps every OnBookForYourselfAction to the single BookForYourselfRequested object, ignoring the
 * action's contents.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

import app.ui.state.OnBookForYourselfAction

object ReturnUnitFunction : Function<OnBookForYourselfAction, BookForYourselfRequested> {
    override fun apply(action: OnBookForYourselfAction): BookForYourselfRequested = BookForYourselfRequested
}
