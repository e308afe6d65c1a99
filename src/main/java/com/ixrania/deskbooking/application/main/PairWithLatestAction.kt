/*
 * Pairs each ShowMeetingSpaceOptions action with the ScreenState the shared ObjectRef holds at
 * that moment, which may be null.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenState
import app.ui.state.ShowMeetingSpaceOptions
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

class PairWithLatestAction(
    val latestRef: Ref.ObjectRef<ScreenState?>,
) : Function<ShowMeetingSpaceOptions, Pair<ScreenState?, ShowMeetingSpaceOptions>> {

    override fun apply(action: ShowMeetingSpaceOptions): Pair<ScreenState?, ShowMeetingSpaceOptions> {
        // Reads element on each call, so later writes to the ref appear in later pairs.
        return latestRef.element to action
    }
}
