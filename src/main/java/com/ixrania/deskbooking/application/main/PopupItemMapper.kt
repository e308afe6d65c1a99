/*
 * Converts a raw list entry into the option model a selection popup shows, marking it selected
 * when it equals the popup state's current choice. The mode picks both the entry type and the
 * selector the popup state is cast to, so the two must match or a ClassCastException follows. Mode
 * 0 is country, 1 is room country, 2 is location, 3 is room location, 4 is group, and any other
 * mode is floor.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import app.model.CountryOptionModel
import app.model.FloorOptionModel
import app.model.GroupOptionModel
import app.model.LocationOptionModel
import model.RoomCountry
import app.model.RoomCountryOptionModel
import model.RoomLocation
import app.model.RoomLocationOptionModel
import app.ui.popup.PopupViewState
import app.ui.state.CountrySelector
import app.ui.state.FloorSelector
import app.ui.state.GroupSelector
import app.ui.state.LocationSelector
import app.ui.state.RoomCountrySelector
import app.ui.state.RoomLocationSelector

class PopupItemMapper(val popupViewState: PopupViewState, val mode: Int) :
  (Any) -> Any {
  override fun invoke(item: Any) = when (mode) {
    0 -> {
      // Selection uses equals, so an equal but distinct object also counts as selected.
      val country = item as Country
      CountryOptionModel(
        country == (popupViewState as CountrySelector).selectedCountry,
        country.name, country
      )
    }
    1 -> {
      val roomCountry = item as RoomCountry
      // Room country names may be null and become an empty string.
      RoomCountryOptionModel(
        roomCountry == (popupViewState as RoomCountrySelector).selectedCountry,
        roomCountry.name ?: "", roomCountry
      )
    }
    2 -> {
      val location = item as Location
      LocationOptionModel(
        location == (popupViewState as LocationSelector).selectedLocation,
        location.name, location
      )
    }
    3 -> {
      val roomLocation = item as RoomLocation
      RoomLocationOptionModel(
        roomLocation == (popupViewState as RoomLocationSelector).selectedLocation,
        roomLocation.name ?: "", roomLocation
      )
    }
    4 -> {
      val group = item as Group
      GroupOptionModel(
        group == (popupViewState as GroupSelector).selectedGroup,
        group.name, group
      )
    }
    else -> {
      // Every mode outside 0 to 4, negative ones included, lands here.
      val floor = item as Floor
      FloorOptionModel(
        floor == (popupViewState as FloorSelector).selectedFloor,
        floor.name, floor
      )
    }
  }
}
