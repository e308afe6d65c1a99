/*
 * Acts as an RxJava mapping step in two stages for a room search. The public constructor that
 * takes the presenter builds the stage that reads the app preferences and chooses a sort order.
 * When the enabled flag derived from the API version is set, that stage also fetches room
 * availability on the IO scheduler. It then maps the result through a second instance built by the
 * other constructor, which narrows the availabilities and wraps them in SearchViewOptions. The rto
 * field holds the presenter in one stage and the sort order in the other, so each mode casts it
 * differently.
 */
package com.ixrania.deskbooking.application.main

import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.model.RoomUnavailabilities
import app.model.Room as Workspace
import app.prefs.AppPreferences
import schedulers.IoScheduler
import app.search.BookingParams as SearchCriteria
import app.ui.state.SearchViewOptions
import schedulers.MainScheduler
import java.util.TimeZone

// Mode 0 filters loaded room availabilities; mode 1 resolves the sort order and loads them.
class AvailabilityFilter private constructor(
  val mode: Int,
  val rto: Any?,
  val allWorkspaces: Collection<Workspace>,
  val searchParams: SearchCriteria,
  val start: Int,
  val end: Int
) :
  Function<Any, Any> {

  /**
   * Builds mode 1, where rto is the presenter whose repository loads availability.
   */
  constructor(
    presenter: SearchWorkspacePresenter,
    allWorkspaces: Collection<Workspace>,
    searchParams: SearchCriteria,
    start: Int,
    end: Int
  ) : this(1, presenter, allWorkspaces, searchParams, start, end)

  /**
   * Builds mode 0, where rto is the sort order that has already been chosen; note that
   * searchParams comes last here.
   */
  constructor(
    allWorkspaces: Collection<Workspace>,
    sortBy: Model.SortBy,
    start: Int,
    end: Int,
    searchParams: SearchCriteria
  ) : this(0, sortBy, allWorkspaces, searchParams, start, end)

  override fun apply(t: Any): Any {
    return when (mode) {
      0 -> {
        // Entries without a room are dropped first, so the room lookups below never see null.
        var filteredAvailabilities = (t as Collection<RoomUnavailabilities>).filter { it.room != null }
        if (filteredAvailabilities.isNotEmpty()) {
          // Keeps availabilities whose room holds the attendee count, matched by room equality; with
          // a count of 4, a room of capacity 2 is removed.
          filteredAvailabilities =
            filteredAvailabilities.mapNotNull { map -> map.room }.filter { it.capacity >= searchParams.count }
              .let {
                // The original availability objects are kept, not the rooms, so the later stages
                // still get full availability data.
                filteredAvailabilities.filter { availability ->
                  it.contains(availability.room)
                }
              }
        }

        // The third argument is true here and false in the path where the feature is off.
        SearchViewOptions(
          filteredAvailabilities,
          allWorkspaces.filter(Workspace::available),
          true,
          rto as Model.SortBy, start, end
        )
      }
      else -> {
        val prefs = t as AppPreferences
        val features = c_2.b(prefs.apiVersion)
        val store = prefs.store()
        // A missing key yields index 0, and a stored value of another type makes getInt throw,
        // which also falls back to 0.
        val sortIndex = try {
          store.sharedPreferences.getInt("sort_by", 0)
        } catch (e: Exception) {
          0
        }
        // Unspecified is replaced with CapacityAscending, so the result always carries a concrete
        // order.
        val sortBy = Model.SortBy.sortOptions[sortIndex].let {
          when (it == Model.SortBy.Unspecified) {
            true -> Model.SortBy.CapacityAscending
            else -> it
          }
        }
        // When the flag is off, no request is made and one SearchViewOptions with no
        // availabilities is emitted at once; when it is on, searchParams.from must be non-null or
        // the !! throws.
        when (features.enabled) {
          true -> {
            (rto as SearchWorkspacePresenter).workspaceSearchRepository.value.getRoomAvailability(
              allWorkspaces,
              searchParams.from!!,
              TimeZone.getDefault()
            ).subscribeOn(IoScheduler.scheduler).observeOn(MainScheduler.mainThread())
              .map(AvailabilityFilter(allWorkspaces, sortBy, start, end, searchParams))
          }
          else -> Observable.just(
            SearchViewOptions(
              listOf(), allWorkspaces.filter(Workspace::available),
              false, sortBy, start, end
            )
          )
        }
      }
    }
  }
}
