/*
 * Turns results of country and location loads into MainEvent screen events. The constructor type
 * picks the event and whether the input is a list or an error, and the Options snapshot supplies
 * the current selection carried into each event.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.Options
import app.ui.state.PreSelectRoomOption

class ResultMapper2(
    private val option: Options,
    private val type: Int,
) : Function<Any, Any> {

    // Even types up to 6 map loaded lists, odd types up to 7 map a load error to an empty list
    override fun apply(it: Any): Any = when (type) {
        0, 2, 4, 6 -> mapList(it as List<*>)
        1, 3, 5, 7 -> mapError(it as Throwable)
        else -> {
            val option = it as PreSelectRoomOption
            // Types above 7 need a PreSelectRoomOption. The flag is the inverse of
            // option.isRoomExpand, so a collapsed room section gives true.
            RoomFloorsSelected(option.floors, !this.option.isRoomExpand)
        }
    }

    /**
     * apply calls this only for even types, and type 6 falls to the else branch. SelectLocation
     * takes the selection first and the list second, unlike the others.
     */
    fun mapList(it: List<*>): MainEvent = when (type) {
        0 -> SelectCountry(it, option.selectedCountry)
        2 -> SelectRBCountry(it, option.selectedRbCountry)
        4 -> SelectLocation(option.selectedLocation, it)
        else -> SelectRbLocationViewState(it, option.selectedRbLocation)
    }

    /**
     * Mirrors mapList for odd types: the error is dropped and each event gets an empty list, so
     * type 7 yields an empty SelectRbLocationViewState.
     */
    fun mapError(it: Throwable): MainEvent = when (type) {
        1 -> SelectCountry(emptyList(), option.selectedCountry)
        3 -> SelectRBCountry(emptyList(), option.selectedRbCountry)
        5 -> SelectLocation(option.selectedLocation, emptyList())
        else -> SelectRbLocationViewState(emptyList(), option.selectedRbLocation)
    }
}
