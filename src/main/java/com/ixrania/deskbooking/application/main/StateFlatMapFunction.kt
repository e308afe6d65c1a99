package com.ixrania.deskbooking.application.main

import app.model.SampleData
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the main screen's status (system settings, default location, API version, AI booking
 * flag; MainPresenterFunctions.statusMapper) into a request; kind 0 loads the default location's
 * self-certification status, which the repository stores in the preferences.
 */
class StateFlatMapFunction(private val presenter: AndroidMainPresenter, private val kind: Int) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(status: Any): ObservableSource<Any> {
        val location = (status as Model.Quadruple<*, *, *, *>).second as Location? ?: SampleData.emptyLocation
        return presenter.bookingRepository.fetchLocation(location).toObservable()
    }
}
