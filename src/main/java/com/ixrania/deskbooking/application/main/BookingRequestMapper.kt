package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple5
import app.model.SystemSettings2
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Kind picks the input: 0 expects an Optional of room settings, any other value a Collection.
 */
class BookingRequestMapper(
  private val systemSettings: SystemSettings,
  private val location: Location?,
  private val title: String,
  private val canBookMultiple: Boolean,
  private val kind: Int,
) : Function<Any, Any> {

  /**
   * Both branches return a NTuple5, but the field order differs, so consumers must read it by
   * kind.
   */
  override fun apply(any: Any): Any =
    when (kind) {
      // Room management settings, when present, decide whether rooms may be booked
      0 -> (any as Optional<*>)
        .let { settings -> if (settings.isPresent) (settings.get() as SystemSettings2).roomBookingAllowed else false }
        .let { canBookRoom -> NTuple5(systemSettings, canBookRoom, location, title, canBookMultiple) }
      else -> NTuple5(any as Collection<*>, systemSettings, location, title, canBookMultiple)
    }
}
