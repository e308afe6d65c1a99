package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnAttributesSelected

/**
 * Reads latest.element on every call rather than at construction, so each action is paired with
 * whichever Bookable was stored most recently.
 */
class PairWithLatest(private val latest: Ref.ObjectRef<Bookable>) : Function<OnAttributesSelected, Pair<Bookable, OnAttributesSelected>> {
    /**
     * Applies this function to the given argument.
     *
     * @param action the function argument
     * @return the function result
     */
    override fun apply(action: OnAttributesSelected) = latest.element to action
}
