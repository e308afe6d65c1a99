/*
 * Bundles three RxJava roles in one class: test keeps only Options screen states, accept logs a
 * failed search debounce, and apply turns preferences into a Quadruple. The companion holds four
 * separate instances named by role, but each instance can do all three jobs.
 */
package com.ixrania.deskbooking.application.main

import analytics.logError
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.model.SampleData.emptyLocation
import app.model.SampleData.emptySystemSettings
import app.ui.state.Options
import app.ui.state.ScreenState

internal class MainPresenterFunctions: Predicate<ScreenState>, Consumer<Throwable>, Function<Any, Any>
{
	override fun test(state: ScreenState) = state is Options
	override fun accept(error: Throwable) = logError("AndroidMainPresenter", "Search debounce failed", error)
	override fun apply(prefs: Any): Any
	{
		// The cast throws ClassCastException for anything but Prefs, and missing system settings
		// or default location fall back to the empty sample values.
		val p = prefs as Prefs
		return Model.Quadruple(p.systemSettings ?: emptySystemSettings, p.defaultSetting?.location ?: emptyLocation, p.apiVersion, p.isAiBookingEnabled())
	}
	companion object
	{
		val errorLogger = MainPresenterFunctions()
		val stateFilter = MainPresenterFunctions()
		val prefsMapper = MainPresenterFunctions()
		val statusMapper = MainPresenterFunctions()
	}
}
