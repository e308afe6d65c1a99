/*
 * Maps every ErrorRead, whatever it holds, to the same IgnoredResult.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.ErrorRead

object ResultIgnoringMapper : Function<ErrorRead, Any> {
    override fun apply(it: ErrorRead) = when (it) {
        else -> IgnoredResult
    }
}
