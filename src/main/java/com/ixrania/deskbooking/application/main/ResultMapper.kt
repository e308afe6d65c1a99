/*
 * Provides one RxJava Function that performs several unrelated mappings, with the integer type
 * choosing the branch in apply. The three untyped values first, second and third are captured
 * values that each branch casts to what it expects. A wrong combination for a type code therefore
 * fails with ClassCastException only when apply runs. Some branches return plain values, others
 * return a Maybe, Single or observed stream meant for flattening by the caller. Branch 6 chains a
 * type 5 mapper, and branches 7 and 9 share mapFloors.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple6
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.model.BookingType
import com.google.common.base.Optional
import app.support.CommonUtils as CollectionHelpers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import app.booking.LocationRepository
import app.model.DefaultSetting2
import app.model.Defaults
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.GroupSettingsWithRestrictions
import app.model.LocalDateSlot
import app.model.Preferences
import app.model.RoomBooking
import app.search.RoomFilter
import app.model.SampleData
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import com.ixrania.condeco.domain.BookingPeriod
import org.threeten.bp.ZoneId
import app.prefs.AppPreferences
import app.util.syncBookings
import app.ui.state.PreSelectRoomOption

class ResultMapper(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function<Any, Any> {

    /**
     * Builds a type 1 mapper; note the reordering, with the floor plan stored in first and the
     * presenter in second.
     */
    constructor(
        presenter: BookingsPresenter,
        floorPlan: FloorPlan,
        reservedDesks: NorteVexReservedDesks,
    ) : this(1, floorPlan, presenter, reservedDesks)

    /**
     * Type 7 sorts with comparator code 20 and expects GroupDeskSettings in third. Every other
     * type, 9 included, uses code 26 and expects a List there.
     */
    fun mapFloors(floors: List<*>): Tuple4<*, *, *, *> {
        return when (type) {
            7 -> Tuple4(
                first as List<*>,
                CollectionHelpers.sortedWithComparator(20, floors),
                second as Group,
                third as GroupDeskSettings,
            )
            else -> Tuple4(
                first as List<*>,
                CollectionHelpers.sortedWithComparator(26, floors),
                second as Group,
                third as List<*>,
            )
        }
    }

    /**
     * Type codes other than 0 to 9, negative ones included, fall to the final branch, which
     * expects a FloorPlan input.
     */
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val viewstate = first as BookingsViewState
                val newList = viewstate.roomBookings
                val bookingRoom = third as RoomBooking
                // Removes every booking whose id matches the one held in third. That booking is
                // broadcast as changed, and the remaining list is returned.
                val filteredList = newList.filter { it.id != bookingRoom.id }
                val p = second as BookingsPresenter

                // The sync is a side effect run before the filtered list is returned; the incoming
                // value t is not used in this branch.
                syncBookings(p.context, listOf(bookingRoom), "AndroidBookingsPresenter")
                filteredList
            }
            // Yields a Maybe of Triple(floorPlan, reservedDesks, teams). For an empty list the
            // third slot becomes the result of fetchAllBookings, so an empty input triggers a
            // fetch instead of passing emptiness on.
            1 -> {
                val teams = t as List<*>
                val maybe: Maybe<*>
                if (teams.isEmpty()) {
                    val source = (second as BookingsPresenter).repository()
                        .fetchAllBookings()
                        .toMaybe()
                    val mapper = Function<Any, Any> { fetched -> Triple(first as FloorPlan, third as NorteVexReservedDesks, fetched) }
                    maybe = source.map(mapper)
                } else {
                    maybe = Maybe.just(
                        Triple(first as FloorPlan, third as NorteVexReservedDesks, teams)
                    )
                }
                maybe
            }
            // Pairs the captured zone with the restriction result computed from the incoming group
            // settings and the captured system settings.
            2 -> {
                val g = t as GroupSettingsWithRestrictions
                val result =
                    (second as AndroidFindColleaguePresenter).resolveBookingRestrictions(
                        g,
                        third as SystemSettings,
                    )
                Pair(first as ZoneId, result)
            }
            // Books the empty colleague for a single all-day date at the location, group, floor
            // and workspace type of the view state. The captured LocalDate is turned into a Date
            // at midnight in the device's default zone.
            3 -> {
                val r = t as Preferences

                val bookingRepository = (first as AndroidMainPresenter).bookingRepository()
                val colleague = SampleData.emptyColleague
                val viewState = second as ShowFullBookingAlertViewState
                val norteVexRecords = viewState.norteVexRecords

                // Parameters left out here take their default values
                val single = bookingRepository.createBooking(
                    colleague,
                    norteVexRecords.norteVexLocation,
                    norteVexRecords.norteVexSpaceGroup,
                    norteVexRecords.norteVexSpaceFloor,
                    norteVexRecords.norteVexWorkSpaceTypeId,
                    listOf(DateTimeUtils.toDate((third as LocalDate).atStartOfDay(ZoneId.systemDefault()).toInstant())),
                    emptyList(),
                    false,
                    false,
                    BookingPeriod.AllDay,
                    viewState.floor.floorNum,
                )
                // The preferences travel on with the booking result.
                single.map { booked -> Pair(r, booked) }
            }
            // The incoming Preferences must also be an AppPreferences, or the cast throws. The
            // three identifiers and the registration flag are written, committed with
            // applyChanges, and the same object is returned.
            4 -> {
                val prefs = t as Preferences
                val upn = first as String
                val aaid = second as String
                val tenant = third as String
                val pref = prefs as AppPreferences
                pref.putString("mam_upn", upn)
                pref.putString("mam_aaid", aaid)
                pref.putString("mam_tenant", tenant)
                pref.putBoolean("is_register_for_intune", true)
                pref.applyChanges()
                pref
            }
            // Expects a Triple input; the captured String sits in the fourth slot, between the two
            // collections.
            5 -> {
                val (items, otherItems, option) = t as Triple<*, *, *>
                NTuple6(
                    first as DefaultSetting2,
                    second as RoomFilter,
                    items as Collection<*>,
                    third as String,
                    otherItems as Collection<*>,
                    option as PreSelectRoomOption,
                )
            }
            // Absent settings fall back to Defaults. A missing location id is passed as "0" to
            // observeLocation, and the result goes through a type 5 mapper built from these
            // resolved values.
            6 -> {
                val roomDefaultSettings = t as Optional<*>
                val locationSettings = if (roomDefaultSettings.isPresent) {
                    roomDefaultSettings.get() as DefaultSetting2
                } else {
                    Defaults.emptyPlacement
                }
                val filterOptional = first as Optional<*>
                val roomFilter = if (filterOptional.isPresent) {
                    filterOptional.get() as RoomFilter
                } else {
                    Defaults.defaultFilter
                }
                val presenter = second as SearchWorkspacePresenter
                // Reads the repository from the presenter's cacheSource each time this branch
                // runs.
                val repository: LocationRepository = presenter.cacheSource.value
                repository
                    .observeLocation(
                        locationSettings.country.id,
                        (locationSettings.location?.id ?: "0")
                    )
                    // The stored location confirms the default; it preselects its country and
                    // location, with no choice lists yet.
                    .map { Triple(emptyList<Any>(), emptyList<Any>(), PreSelectRoomOption(locationSettings.country, locationSettings.location ?: Defaults.emptyLocation)) }
                    .map(
                        ResultMapper(
                            5,
                            locationSettings,
                            roomFilter,
                            third as String,
                        )
                    )
            }
            // Same helper as type 9, but the type check inside mapFloors gives it a different
            // comparator and third value.
            7 -> mapFloors(t as List<*>)
            // Combines the settings, the default, the stored API version and the incoming Boolean
            // into one Quadruple.
            8 -> {
                Model
                    .Quadruple(
                        first as SystemSettings,
                        second as DefaultSetting,
                        (third as AppPreferences).apiVersion,
                        t as Boolean,
                    )
            }
            9 -> mapFloors(t as List<*>)

            else -> {
                // Places the incoming floor plan last, after the captured list, settings and list.
                Tuple4(
                    first as List<*>,
                    second as SystemSettings,
                    third as List<*>,
                    t as FloorPlan,
                )
            }
        }
    }
}
