/*
 * Turns one combined emission of booking settings, existing bookings, floors and search settings
 * into a single call to SearchWorkspacePresenter.loadBookings. It adds the filters given at
 * construction, a first floor and a computed booking date. Whatever loadBookings returns is passed
 * on unchanged as the function's result.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model.Quadruple
import app.ui.state.BookingDatesViewState
import app.ui.state.BookingDatesViewStateSettings
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import model.SearchSettings
import app.model.WSType2
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

class BookingParamsFunction(
  private val viewState: BookingDatesViewState,
  private val presenter: SearchWorkspacePresenter,
  private val country: Country,
  private val location: Location,
  private val wsType: WSType2,
  private val group: Group,
  private val colleague: Colleague,
  private val services: Set<*>,
  private val equipment: Set<*>,
  private val extraFilters: List<*>
) : Function<Quadruple<BookingDatesViewStateSettings, Collection<*>, List<Floor>, SearchSettings>, Any> {
  override fun apply(
    settings: Quadruple<BookingDatesViewStateSettings, Collection<*>, List<Floor>, SearchSettings>
  ): Any {
    // Destructuring follows the Quadruple's order, so the four type parameters must stay in this
    // order.
    val (bookingsSettings, bookings, floors, searchSettings) = settings
    // With no team records the date is today. Otherwise it is the next bookable day: tomorrow if
    // weekends count, else the next weekday. For example, Friday plus 3 is Monday, Saturday plus 2
    // is Monday, and Sunday plus 1 is Monday.
    val bookingDate = when {
      viewState.teamRecords.isEmpty() -> LocalDate.now()
      bookingsSettings.includeWeekEnds -> {
        LocalDate.now().plusDays(1)
      }
      else -> {
        // Skip the weekend when weekend days are not bookable
        when (LocalDate.now().dayOfWeek) {
          DayOfWeek.FRIDAY -> LocalDate.now().plusDays(3)
          DayOfWeek.SATURDAY -> LocalDate.now().plusDays(2)
          else -> LocalDate.now().plusDays(1)
        }
      }
    }
    // An empty floor list falls back to SampleData.emptyFloor, so loadBookings always gets a
    // floor; the full list is still passed separately.
    val floor = floors.firstOrNull() ?: SampleData.emptyFloor
    return presenter.loadBookings(
      country,
      location,
      wsType,
      group,
      floor,
      colleague,
      services,
      equipment,
      bookings,
      bookingsSettings,
      floors,
      searchSettings,
      extraFilters,
      viewState.previousViewState.settings,
      bookingDate
    )
  }

}
