package com.ixrania.deskbooking.application.main

import app.model.FloorPlan
import app.model.SampleData
import app.session.BookingRepository
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import io.reactivex.rxjava3.core.Maybe
import org.threeten.bp.LocalDate

/** Team-day (NorteVex) requests of the main screen. */
class NorteVexInteractor(private val bookingRepository: BookingRepository) {

    /**
     * The floor plan with the free desks of the floor given by its ids on the team day's dates;
     * includesToday says whether today is among them.
     */
    fun loadNorteVexDesks(countryId: Int, groupId: Int, floorId: Int, dates: List<Any>, wsTypeId: Int,
                          includesToday: Boolean): Maybe<FloorPlan> {
        val location = SampleData.emptyLocation.copy(country = Country(countryId, ""))
        val floor = Floor(floorId, "", -1, Group(groupId, "", SampleData.emptyBuilding.copy(id = wsTypeId, location = location)))
        return bookingRepository.findFreeDesks(floor, dates.map { it as LocalDate }, locationKeyNeeded = includesToday)
    }
}
