/*
 * Holds the result state of a room search as one value: workspace type, rooms, floors, place, time
 * range, filters, sort, search term and counts. It is also Closeable because each instance owns a
 * roomBooked signal, and close() ends that signal with a cancellation if it is still open. equals,
 * hashCode and toString all walk the same eighteen properties in declaration order, with
 * roomBooked placed just before the two counts.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.SortBy
import io.reactivex.rxjava3.subjects.CompletableSubject
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.WSType
import app.ui.state.ScreenMarker
import app.support.CommonUtils
import java.io.Closeable
import java.util.Date
import java.util.concurrent.CancellationException

class BookRoomResultViewState(
    val wsTypes: WSType,
    val rooms: Collection<*>,
    val unavailablePeriods: Collection<*>,
    val floors: Collection<*>,
    val selectedFloor: Floor2,
    val country: Country2,
    val location: Location2,
    attributes: Set<*>,
    val from: Date,
    val to: Date,
    val attendees: Int,
    val supportsRoomInfo: Boolean,
    val areRoomsFiltered: Boolean,
    val sortBy: SortBy,
    val searchTerm: String,
    val availabilityCount: Int,
    val totalRoomCount: Int
) : ScreenMarker, Closeable {

    /**
     * The constructor takes a Set but the property is typed as the wider Collection, so readers
     * only get Collection operations.
     */
    val attributes: Collection<*> = attributes

    /**
     * Each instance creates its own subject. Subscribers wait for it to complete or fail, and
     * close() is what fails it when nothing else has ended it.
     */
    val roomBooked: CompletableSubject = CompletableSubject.create()

    override fun close() {
        // Cancel pending listeners unless the subject has already terminated
        if (!(roomBooked.hasComplete() || roomBooked.hasThrowable())) {
            // Subscribers still waiting on roomBooked receive a CancellationException as the
            // error, so they are released instead of waiting forever.
            roomBooked.onError(CancellationException())
        }
    }

    /**
     * Compares all eighteen properties, roomBooked included. Equality therefore also needs the
     * same roomBooked subject, which each instance creates for itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookRoomResultViewState) return false
        if (wsTypes != other.wsTypes) return false
        if (rooms != other.rooms) return false
        if (unavailablePeriods != other.unavailablePeriods) return false
        if (floors != other.floors) return false
        if (selectedFloor != other.selectedFloor) return false
        if (country != other.country) return false
        if (location != other.location) return false
        if (attributes != other.attributes) return false
        if (from != other.from) return false
        if (to != other.to) return false
        if (attendees != other.attendees) return false
        if (supportsRoomInfo != other.supportsRoomInfo) return false
        if (areRoomsFiltered != other.areRoomsFiltered) return false
        if (sortBy != other.sortBy) return false
        if (searchTerm != other.searchTerm) return false
        if (roomBooked != other.roomBooked) return false
        if (availabilityCount != other.availabilityCount) return false
        if (totalRoomCount != other.totalRoomCount) return false
        return true
    }

    /**
     * Folds the properties into a running result in equals order. Plain properties use (hash +
     * result) * 31; the others go through CommonUtils helpers, each with 31 as the multiplier. For
     * example, with result 2 and a selectedFloor hash of 5, that step gives (5 + 2) * 31 = 217.
     * Int arithmetic wraps on overflow without an error.
     */
    override fun hashCode(): Int {
        var result = wsTypes.hashCode() * 31
        result = CommonUtils.combineHashCollection(rooms, result, 31)
        result = CommonUtils.combineHashCollection(unavailablePeriods, result, 31)
        result = CommonUtils.combineHashCollection(floors, result, 31)
        result = (selectedFloor.hashCode() + result) * 31
        result = (country.hashCode() + result) * 31
        result = (location.hashCode() + result) * 31
        result = CommonUtils.combineHashCollection(attributes, result, 31)
        result = CommonUtils.combineHashDate(from, result, 31)
        result = CommonUtils.combineHashDate(to, result, 31)
        result = CommonUtils.combineHashInt(attendees, result, 31)
        result = CommonUtils.combineHashBoolean(supportsRoomInfo, result, 31)
        result = CommonUtils.combineHashBoolean(areRoomsFiltered, result, 31)
        result = (sortBy.hashCode() + result) * 31
        result = CommonUtils.combineHashString(searchTerm, result, 31)
        result = (roomBooked.hashCode() + result) * 31
        result = CommonUtils.combineHashInt(availabilityCount, result, 31)
        // The last property is added without a multiplier, and Int.hashCode() is the value itself,
        // so a totalRoomCount of 7 adds exactly 7.
        return totalRoomCount.hashCode() + result
    }

    /**
     * Prints each property by its own toString, roomBooked included, in the same order as equals.
     */
    override fun toString(): String {
        return "BookRoomResultViewState(" +
                "wsTypes=$wsTypes, " +
                "rooms=$rooms, " +
                "unavailablePeriods=$unavailablePeriods, " +
                "floors=$floors, " +
                "selectedFloor=$selectedFloor, " +
                "country=$country, " +
                "location=$location, " +
                "attributes=$attributes, " +
                "from=$from, " +
                "to=$to, " +
                "attendees=$attendees, " +
                "supportsRoomInfo=$supportsRoomInfo, " +
                "areRoomsFiltered=$areRoomsFiltered, " +
                "sortBy=$sortBy, " +
                "searchTerm=$searchTerm, " +
                "roomBooked=$roomBooked, " +
                "availabilityCount=$availabilityCount, " +
                "totalRoomCount=$totalRoomCount" +
                ")"
    }
}
