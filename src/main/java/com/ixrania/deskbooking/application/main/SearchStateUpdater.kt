/*
 * Turns one loaded result into the next room-selection value, with kind choosing how. Kinds 0 and
 * 1 wrap fields of the current state and the loaded collection in CountrySelected2 or
 * LocationSelected2. Kind 2 stores the sorted floor names, and kind 3 stores a new location. Any
 * other kind stores the workspace types and selects the first one, or Defaults.emptyWSType when
 * the list is empty.
 */
package com.ixrania.deskbooking.application.main

import app.model.Defaults
import app.model.Location2
import app.model.WSType2
import app.support.CommonUtils
import app.ui.state.PreSelectRoomOption
import io.reactivex.rxjava3.functions.Function

class SearchStateUpdater(
  private val state: PreSelectRoomOption,
  private val kind: Int,
) : Function<Any, Any> {

  /**
   * If the input is not the type that kind expects, the cast throws ClassCastException.
   */
  override fun apply(any: Any): Any =
    when (kind) {
      0 -> CountrySelected2(
        state.country,
        state.location,
        state.wsType,
        state.wsTypes,
        state.floors,
        any as Collection<*>
      )

      1 -> LocationSelected2(
        state.location,
        state.wsType,
        state.wsTypes,
        state.floors,
        any as Collection<*>
      )

      2 -> CommonUtils.sortedWithComparator(
        28,
        any as List<String>
      ).let { floors -> state.copy(floors = floors) }

      3 -> state.copy(location = any as Location2)

      else -> (any as Collection<WSType2>)
        .let { wsTypes ->
          state.copy(
            wsType = wsTypes.firstOrNull() ?: Defaults.emptyWSType,
            wsTypes = wsTypes,
          )
        }
    }
}
