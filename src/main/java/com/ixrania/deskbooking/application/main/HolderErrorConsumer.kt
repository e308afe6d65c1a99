package com.ixrania.deskbooking.application.main

import analytics.AppLog
import io.reactivex.rxjava3.functions.Consumer
import rx.DisposableHolder

/**
 * The error end of a team day floor plan job: releases the job's holder and logs the failure under
 * the job's kind (3 is the attendee list update).
 */
class HolderErrorConsumer(
    private val holder: DisposableHolder,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        holder.set(null)
        AppLog.error("FragmentNorteVexFloorPlan", "Team day job $kind failed.", error)
    }
}
