/*
 * Wraps one SelfCertificationStatusData in an Observable that emits it once and then completes,
 * which fits flatMap-style operators.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.model.SelfCertificationStatusData

object ToObservableMapper : Function<SelfCertificationStatusData, Observable<SelfCertificationStatusData>> {

    override fun apply(it: SelfCertificationStatusData): Observable<SelfCertificationStatusData> {
        return Observable.just(it)
    }
}
