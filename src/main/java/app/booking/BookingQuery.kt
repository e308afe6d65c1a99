/*
 * Loads every stored DBRBooking whose time range touches the window from start to end and turns
 * each one into a Booking, returned as a Single. For each row it looks up the country, location,
 * workspace type, group and floor by the ids kept on the booking. Each lookup searches only inside
 * the record found one level up. If any link is missing, it builds the hierarchy from the
 * booking's own name and id fields instead. Rows lacking either a start or an end time are dropped
 * in both paths.
 */
package app.booking

import app.model.Booking
import app.model.UserExtra
import app.model.WSType2
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.storage.realm.DBRBooking
import com.ixrania.condeco.storage.realm.DBRCountry
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.Date
import java.util.TimeZone

/**
 * Implements RxJava's Function so it can be handed to an operator on a stream of Realm instances;
 * start and end are the inclusive window bounds used by the query.
 */
class BookingQuery(
    val start: Date,
    val end: Date
) : Function<Realm, Single<List<Booking?>>> {

    /**
     * realm.use closes the Realm when the block ends, so every value read from managed rows must
     * be copied into plain domain objects first. The query runs as soon as apply is called,
     * because Single.just wraps a list that is already built.
     */
    override fun apply(realm: Realm): Single<List<Booking?>> = realm.use {
        val bookingList = arrayListOf<Booking>()
        // Both bounds are inclusive, and a booking matches when its start or its end lies in the
        // window, or when it covers the whole window. With a 10:00–12:00 window, 09:00–10:00
        // matches because its end equals the window start. 09:00–13:00 matches because it covers it.
        realm.where(DBRBooking::class.java)
            .beginGroup()
            .greaterThanOrEqualTo("bookingStart", start)
            .lessThanOrEqualTo("bookingStart", end)
            .or()
            .greaterThanOrEqualTo("bookingEnd", start)
            .lessThanOrEqualTo("bookingEnd", end)
            .or()
            .lessThanOrEqualTo("bookingStart", start)
            .greaterThanOrEqualTo("bookingEnd", end)
            .endGroup()
            .findAll()
            .forEach { booking ->
                val country = realm.where(
                    DBRCountry::class.java
                ).equalTo("id", booking.countryId)
                    .findFirst()
                // Null when any level of the lookup finds nothing or when either booking time is
                // null; both cases continue to the fallback below.
                val storedBooking: Booking? = country?.let { dbCountry ->
                    val countryDomain = Country(
                        dbCountry.id, dbCountry.name
                    )
                    // The location is searched only within this country's locations list, so an id
                    // stored under another country does not match.
                    val location = dbCountry.locations.where()
                        .equalTo("id", booking.locationId)
                        .findFirst()
                    // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a bad
                    // timeZoneId yields GMT rather than an error.
                    location?.let { dbLocation ->
                        val locationDomain = Location(
                            dbLocation.id,
                            dbLocation.name,
                            TimeZone.getTimeZone(dbLocation.timeZoneId),
                            countryDomain,
                            dbLocation.latitude,
                            dbLocation.longitude,
                            dbLocation.enableSelfCertification,
                            dbLocation.assetURL
                        )
                        // The workspace type is scoped to the matched location, in the same way
                        // the location is scoped to the country.
                        val wsType = dbLocation.wsTypes.where()
                            .equalTo("id", booking.wsTypeId)
                            .findFirst()
                        wsType?.let { dbWsType ->
                            val wsTypeDomain = WSType2(
                                dbWsType.id,
                                dbWsType.name,
                                dbWsType.isWorkplace,
                                locationDomain
                            )
                            // The group is searched only within the matched workspace type's
                            // groups.
                            val group = dbWsType.groups.where()
                                .equalTo("id", booking.groupId)
                                .findFirst()
                            group?.let { dbGroup ->
                                val groupDomain = Group(
                                    dbGroup.id,
                                    dbGroup.name,
                                    wsTypeDomain
                                )
                                // The floor is the last level; finding it is what lets the stored
                                // hierarchy be used at all.
                                val floor = dbGroup.floors.where().equalTo(
                                    "id", booking.floorId
                                ).findFirst()
                                floor?.let { dbFloor ->
                                    val floorDomain = Floor(
                                        dbFloor.id,
                                        dbFloor.name,
                                        dbFloor.floorNum,
                                        groupDomain
                                    )

                                    // The extra user is set only when both the id and the name are
                                    // non-empty; if either is empty, no user is attached.
                                    val additionalUser: UserExtra? = if (
                                        booking.additionalUserID.isNotEmpty()
                                        &&
                                        booking.additionalUserName.isNotEmpty()
                                    )
                                        // The id must be a decimal integer string; otherwise toInt
                                        // throws NumberFormatException, which leaves apply with
                                        // that exception.
                                        UserExtra(
                                            booking.additionalUserID.toInt(),
                                            booking.additionalUserName
                                        )
                                    else
                                        null

                                    // Copied to locals so the null check below can smart-cast
                                    // them; the Realm properties themselves cannot be smart-cast.
                                    val bookingStart = booking.bookingStart
                                    val bookingEnd = booking.bookingEnd
                                    // Both times are required because the Booking constructor
                                    // takes them as non-null values.
                                    if (bookingStart != null && bookingEnd != null) {
                                        // Booking type, status and desk type are converted from
                                        // their stored raw values by the companion helpers.
                                        Booking(
                                            booking.id,
                                            booking.deskId,
                                            booking.deskName,
                                            bookingStart,
                                            bookingEnd,
                                            booking.bookingStartDate,
                                            booking.bookingEndDate,
                                            BookingType.toBookingType(booking.bookingType),
                                            BookingStatus.toBookingStatus(booking.status),
                                            floorDomain,
                                            additionalUser,
                                            booking.wsTypeId,
                                            booking.isQrCodeEnabled,
                                            booking.floorName,
                                            booking.locationName,
                                            booking.groupName,
                                            booking.wsTypeName,
                                            booking.bookMultipleDesk,
                                            DeskWSType.fromDeskType(booking.deskType)
                                        )
                                    } else {
                                        // This null also triggers the fallback, which checks the
                                        // same two dates and returns null as well, so the row is
                                        // skipped.
                                        null
                                    }
                                }
                            }
                        }
                    }
                }

                // Fall back to the names stored on the booking when its hierarchy is missing
                val result = storedBooking ?: Country(
                    booking.countryId, ""
                ).let { fallbackCountry ->
                    val location = Location(
                        booking.locationId,
                        booking.locationName,
                        TimeZone.getDefault(),
                        fallbackCountry,
                        "",
                        "",
                        false,
                        ""
                    )
                    // The workspace type is marked as not a workplace because no stored record
                    // says otherwise. The location above uses the device's default time zone and
                    // empty coordinates.
                    val wsType = WSType2(
                        booking.wsTypeId, booking.wsTypeName, false, location
                    )
                    // The group links the fallback workspace type, so the floor → group → type →
                    // location → country chain stays complete.
                    val group = Group(
                        booking.groupId,
                        booking.groupName,
                        wsType
                    )
                    // The floor number is Integer.MIN_VALUE here because no stored floor supplies
                    // one.
                    val floor = Floor(
                        booking.floorId,
                        booking.floorName,
                        Integer.MIN_VALUE,
                        group
                    )
                    val bookingStart = booking.bookingStart
                    val bookingEnd = booking.bookingEnd
                    // The same null check as in the stored path; a row missing either time
                    // produces no booking at all.
                    if (bookingStart != null && bookingEnd != null) {
                        // No additional user is passed on this path, even when the row has one.
                        Booking(
                            booking.id,
                            booking.deskId,
                            booking.deskName,
                            bookingStart,
                            bookingEnd,
                            booking.bookingStartDate,
                            booking.bookingEndDate,
                            BookingType.toBookingType(booking.bookingType),
                            BookingStatus.toBookingStatus(booking.status),
                            floor,
                            null,
                            booking.wsTypeId,
                            booking.isQrCodeEnabled,
                            booking.floorName,
                            booking.locationName,
                            booking.groupName,
                            booking.wsTypeName,
                            booking.bookMultipleDesk,
                            DeskWSType.fromDeskType(booking.deskType)
                        )
                    } else {
                        null
                    }
                }

                // Adds the booking only when one was built; the Boolean returned by add is
                // ignored.
                result?.run(bookingList::add)
            }

        // Wraps the list that has already been filled; nothing here is lazy.
        Single.just<List<Booking?>>(bookingList)
    }
}
