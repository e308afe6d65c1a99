package com.ixrania.deskbooking.application.main

import app.booking2.ServiceModule
import app.model.DefaultSetting2
import com.google.common.base.Optional
import com.ixrania.condeco.domain.DefaultSetting
import entities.LocationPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The main screen's start data: the values of the settings tuple (SettingsMapper) in their order,
 * with the saved default location that the settings store gives and whether the user is asked for
 * a default location (unless the server disables desk default locations). RxCallbackAdapter 7
 * shows the prompt from it.
 */
class NorteVexResultMapperFunction(
    val presenter: AndroidMainPresenter,
    val defaultSetting: DefaultSetting,
    val forcePrompt: Boolean,
    val showWelcome: Boolean,
    val showNorteVex: Boolean,
    val registerDevice: Boolean,
    val upn: String,
    val aadId: String,
) : Function<Any, ObservableSource<MainStartupData>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(savedLocation: Any): ObservableSource<MainStartupData> {
        val systemSettings = (presenter.injector as ServiceModule).session.systemSettings
        val locationPreferences = Optional.fromNullable(systemSettings?.let { LocationPreferences(!it.disableDeskDefaultLocation) })
        return Observable.just(
            MainStartupData(
                defaultSetting,
                forcePrompt,
                savedLocation as Optional<DefaultSetting2>,
                locationPreferences,
                showWelcome,
                showNorteVex,
                registerDevice,
                upn,
                aadId,
            )
        )
    }
}
