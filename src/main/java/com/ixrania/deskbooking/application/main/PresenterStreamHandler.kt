package com.ixrania.deskbooking.application.main

import app.booking.CountryRepository2
import app.headerview.pager.ItemMapper
import app.model.CheckableItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The today screen's steps of picking another office ([code]): 0 loads the countries to choose
 * from and shows them, 8 shows a desk country's offices, 10 a room country's offices; 1, 9 and 11
 * take the failures of 0, 8 and 10.
 */
class PresenterStreamHandler(
    private val presenter: AndroidTodayBookingPresenter,
    private val code: Int
) : Function<Any, ObservableSource<Any>>, Consumer<Any> {

    /**
     * Code 0: with desk booking permitted, the desk countries come paired with the room countries
     * and desk countries are offered; otherwise only room countries are loaded and offered.
     */
    override fun apply(t: Any): ObservableSource<Any> {
        val (deskAllowed, _) = t as Pair<Boolean, Boolean>
        val roomCountries = (presenter.accountRepository() as CountryRepository2).countries()
        return if (deskAllowed) {
            presenter.bookingsRepository.observeCountries()
                .zipWith(roomCountries) { desk, room -> Triple(desk, room, true) } as Observable<Any>
        } else {
            roomCountries.map { Triple(emptyList<Any>(), it, false) } as Observable<Any>
        }
    }

    override fun accept(value: Any) {
        when (code) {
            0 -> {
                val (deskCountries, roomCountries, deskOffered) = value as Triple<*, *, *>
                presenter.settingsTask.set(null)
                if (deskOffered as Boolean) {
                    showChoice(deskCountries as List<*>, ItemMapper(20), "country_choice")
                } else {
                    showChoice(roomCountries as List<*>, ItemMapper(18), "country_choice")
                }
            }
            8 -> {
                presenter.cancelTask.set(null)
                showChoice(value as List<*>, ItemMapper(19), "location_choice")
            }
            10 -> {
                presenter.cancelTask.set(null)
                showChoice(value as List<*>, ItemMapper(17), "location_choice")
            }
            1 -> {
                presenter.settingsTask.set(null)
                presenter.handleError(value as Throwable)
            }
            else -> {
                presenter.cancelTask.set(null)
                presenter.handleError(value as Throwable)
            }
        }
    }

    /** Offers [items] in the choice dialog [tag], each made an option by [mapper]; without a view nothing is shown. */
    private fun showChoice(items: List<*>, mapper: ItemMapper, tag: String) {
        val fragment = presenter.view as FragmentTodayBookings? ?: return
        fragment.showChoice(items.map { mapper(it) as CheckableItem }.iterator(), tag, "", false)
    }
}
