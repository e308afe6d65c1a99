package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object ItemToUnitMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Discards the upstream item, so every emission becomes the same EmptyEvent.INSTANCE.
        return EmptyEvent.INSTANCE
    }
}
