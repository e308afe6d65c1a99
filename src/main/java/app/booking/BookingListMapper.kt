/*
 * Turns each change of stored DBRBooking objects into one emitted list of domain Booking objects.
 * For every stored booking, onChange walks a nested chain: country from realm by
 * booking.countryId, then location from that country's locations, workspace type from its wsTypes,
 * group from its groups and floor from its floors, each given "id" and the booking's matching id.
 * The first level whose chain gives null switches to a run block that builds that level and all
 * below it from the booking's own ids and names. kind picks between two branches that walk this
 * chain, and the list, or an empty one, goes out through onNext.
 */
package app.booking

import app.model.Booking
import app.model.UserExtra
import app.model.WSType2
import io.reactivex.rxjava3.core.ObservableEmitter
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.storage.realm.DBRBooking
import com.ixrania.condeco.storage.realm.DBRCountry
import io.realm.A0_2
import io.realm.W_2
import io.realm.RealmChangeListener
import java.util.TimeZone

/**
 * Maps stored bookings to domain bookings, resolving country, location, workspace type, group and floor
 * from the realm. Whatever cannot be found is built from the booking's own ids and names, with
 * Int.MIN_VALUE as the floor number. Bookings without start or end are skipped.
 */
class BookingListMapper(val emitter: ObservableEmitter<Any>, val realm: W_2, val kind: Int) : RealmChangeListener<Any> {

    /**
     * Called through the RealmChangeListener interface and emits exactly one list per call, either
     * the built bookings or an empty list. All chains and constructors run synchronously before
     * onNext, and nothing is kept between calls, so each emission reflects only the t passed in. t
     * is cast with as, so a value that is not an A0_2 throws ClassCastException before anything is
     * emitted; the generic DBRBooking part of the cast is not checked at that point.
     */
    override fun onChange(t: Any) {
        // kind 0 takes the first branch, and every other value, negative ones included, takes the
        // else branch. Both branches walk the same country, location, workspace type, group and
        // floor chain with the same fallbacks. The else branch adds one step, a second read of the
        // dates inside its found-floor path.
        when (kind) {
            // Branch for kind 0. The list is built only when rt.s.h() is true and rt has at least
            // one element; otherwise the else at the end of this branch emits an empty list, so a
            // call never ends without an emission unless an exception escapes first.
            0 -> {
                (t as A0_2<DBRBooking>).let { rt ->
                    if (rt.s.h() && rt.isNotEmpty()) {
                        // A fresh list for each call, filled in rt's iteration order. Each
                        // DBRBooking adds at most one Booking and adds none when its start or end
                        // is null, so the list can be shorter than rt, or even empty while rt was
                        // not.
                        val bookings: MutableList<Booking> = mutableListOf()
                        // Each stored booking is mapped on its own: the result for one element
                        // never changes how the next is handled, and the chain from realm.I starts
                        // again for every element, so two bookings in the same country repeat the
                        // same steps.
                        rt.forEach { booking ->
                            realm.I(DBRCountry::class.java)
                                .e("id", booking.countryId)
                                .i()?.also { dbCountry ->
                                    val country = Country(dbCountry.id, dbCountry.name)
                                    // Reached only with a non-null dbCountry, and the Country
                                    // above keeps its stored id and name. The next chain starts
                                    // from dbCountry.locations, not from realm, with "id" and
                                    // booking.locationId; a null there falls through to the run
                                    // block further down that builds the location from the
                                    // booking.
                                    dbCountry.locations.p()
                                        .e("id", booking.locationId)
                                        .i()?.also { dbLocation ->
                                            val location = Location(
                                                dbLocation.id,
                                                dbLocation.name,
                                                TimeZone.getTimeZone(dbLocation.timeZoneId),
                                                country,
                                                dbLocation.latitude,
                                                dbLocation.longitude,
                                                dbLocation.enableSelfCertification,
                                                dbLocation.assetURL
                                            )
                                            // The Location above keeps the stored time zone id;
                                            // TimeZone.getTimeZone returns GMT for an id it does
                                            // not recognise instead of failing. The chain from
                                            // dbLocation.wsTypes with booking.wsTypeId decides
                                            // whether wsType gets the stored name and isWorkplace
                                            // flag or, in the run block below, the booking's name
                                            // and false.
                                            dbLocation.wsTypes.p()
                                                .e("id", booking.wsTypeId)
                                                .i()?.also { dbWsType ->
                                                    val wsType = WSType2(
                                                        dbWsType.id,
                                                        dbWsType.name,
                                                        dbWsType.isWorkplace,
                                                        location
                                                    )
                                                    // wsType wraps the Location built from the stored
                                                    // record, so even if the group or floor falls back
                                                    // later, the Booking still carries the stored time
                                                    // zone, coordinates and asset URL. The chain from
                                                    // dbWsType.groups with booking.groupId chooses
                                                    // between the stored group and one built from
                                                    // booking.groupId and booking.groupName.
                                                    dbWsType.groups.p()
                                                        .e("id", booking.groupId)
                                                        .i()?.also { dbGroup ->
                                                            val group = Group(
                                                                dbGroup.id,
                                                                dbGroup.name,
                                                                wsType
                                                            )
                                                            // Unlike the levels above, the floor result is
                                                            // mapped with let into a nullable Floor instead of
                                                            // branching with also and run, so a missing floor is
                                                            // handled by the if/else on floor below and not by a
                                                            // run block. A found floor keeps dbFloor.floorNum as
                                                            // its number and its stored name.
                                                            val bookingFloor = dbGroup.floors.p()
                                                                .e("id", booking.floorId)
                                                                .i()?.let { dbFloor ->
                                                                    Floor(
                                                                        dbFloor.id,
                                                                        dbFloor.name,
                                                                        dbFloor.floorNum,
                                                                        group
                                                                    )
                                                                }
                                                            // var because the missing-floor branch reassigns it
                                                            // to a Floor built from the booking; after that,
                                                            // both paths hand a non-null floor to Booking.
                                                            var floor = bookingFloor
                                                            // A non-null floor means every level from country to
                                                            // floor was found. This is the only path in this
                                                            // branch that reads the booking's additional user;
                                                            // each fallback path, including a missing floor
                                                            // under a found group, passes null for it.
                                                            if (floor != null) {
                                                                // Both additionalUserID and additionalUserName must
                                                                // be non-empty. Example: "42" and "guest" give
                                                                // UserExtra(42, "guest"); "42" with an empty name,
                                                                // or an empty id with any name, gives null.
                                                                val userExtra: UserExtra? =
                                                                    if ((booking.additionalUserID.isNotEmpty() && booking.additionalUserName
                                                                            .isNotEmpty())
                                                                    ) {
                                                                        // Integer.parseInt takes an optional sign followed
                                                                        // by decimal digits within Int range, so "007"
                                                                        // becomes 7. Text such as "4a", " 42" or
                                                                        // "3000000000" throws NumberFormatException, which
                                                                        // nothing here catches, so onChange leaves before
                                                                        // onNext and no list is emitted for that change.
                                                                        UserExtra(
                                                                            Integer.parseInt(booking.additionalUserID),
                                                                            booking.additionalUserName
                                                                        )
                                                                    } else {
                                                                        // With null here, the Booking is still added if both
                                                                        // dates are set; it just carries no additional user
                                                                        // although its floor was found.
                                                                        null
                                                                    }
                                                                // The dates go into local vals, which are stable
                                                                // values, so after the null check below they can be
                                                                // passed to Booking as non-null without further
                                                                // checks.
                                                                val bookingStart = booking.bookingStart
                                                                val bookingEnd = booking.bookingEnd
                                                                // Both dates must be non-null. bookingStartDate and
                                                                // bookingEndDate are passed on as they are and are
                                                                // not checked. When either date is null, nothing is
                                                                // added and the loop moves to the next stored
                                                                // booking without any signal to the emitter.
                                                                if (bookingStart != null && bookingEnd != null) {
                                                                    // The argument order of Booking is the same in every
                                                                    // branch; only floor and the additional user vary.
                                                                    // floorName, locationName, groupName and wsTypeName
                                                                    // always come from the stored booking itself, even
                                                                    // on this path where stored records were found, so
                                                                    // they can differ from the names held inside floor.
                                                                    // bookingType, status and deskType pass through the
                                                                    // companion converters of BookingType, BookingStatus
                                                                    // and DeskWSType.
                                                                    bookings.add(
                                                                        Booking(
                                                                            booking.id,
                                                                            booking.deskId,
                                                                            booking.deskName,
                                                                            bookingStart,
                                                                            bookingEnd,
                                                                            booking.bookingStartDate,
                                                                            booking.bookingEndDate,
                                                                            BookingType.Companion.toBookingType(
                                                                                booking.bookingType
                                                                            ),
                                                                            BookingStatus.Companion.toBookingStatus(
                                                                                booking.status
                                                                            ),
                                                                            floor,
                                                                            userExtra,
                                                                            booking.wsTypeId,
                                                                            booking.isQrCodeEnabled,
                                                                            booking.floorName,
                                                                            booking.locationName,
                                                                            booking.groupName,
                                                                            booking.wsTypeName,
                                                                            booking.bookMultipleDesk,
                                                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                                        )

                                                                    )
                                                                }
                                                            } else {
                                                                // Group found but floor missing: the Floor is
                                                                // rebuilt from booking.floorId and booking.floorName
                                                                // and hangs off the stored group, so group, type and
                                                                // location keep their stored values. Example:
                                                                // floorId 5 absent under the found group gives
                                                                // Floor(5, booking.floorName, Int.MIN_VALUE, group).
                                                                floor = Floor(
                                                                    booking.floorId,
                                                                    booking.floorName, Int.MIN_VALUE, group
                                                                )
                                                                // Same local copies and null check as in the
                                                                // found-floor path, so a missing floor never drops a
                                                                // booking by itself; only the dates decide whether
                                                                // it is added.
                                                                val bookingStart = booking.bookingStart
                                                                val bookingEnd = booking.bookingEnd
                                                                if (bookingStart != null && bookingEnd != null) {
                                                                    // Added with null as the additional user, so a
                                                                    // booking whose additionalUserID and
                                                                    // additionalUserName are both set still loses them
                                                                    // here when its floor is missing.
                                                                    bookings.add(
                                                                        Booking(
                                                                            booking.id,
                                                                            booking.deskId,
                                                                            booking.deskName,
                                                                            bookingStart,
                                                                            bookingEnd,
                                                                            booking.bookingStartDate,
                                                                            booking.bookingEndDate,
                                                                            BookingType.Companion.toBookingType(
                                                                                booking.bookingType
                                                                            ),
                                                                            BookingStatus.Companion.toBookingStatus(
                                                                                booking.status
                                                                            ),
                                                                            floor,
                                                                            null,
                                                                            booking.wsTypeId,
                                                                            booking.isQrCodeEnabled,
                                                                            booking.floorName,
                                                                            booking.locationName,
                                                                            booking.groupName,
                                                                            booking.wsTypeName,
                                                                            booking.bookMultipleDesk,
                                                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                                        )

                                                                    )
                                                                }
                                                            }
                                                        } ?: run {
                                                        // Reached when the chain from dbWsType.groups gives
                                                        // null. The workspace type still comes from the
                                                        // stored record, but the group is made from
                                                        // booking.groupId and booking.groupName, and the
                                                        // floor below is built directly, with no floor chain
                                                        // at all.
                                                        val group = Group(
                                                            booking.groupId,
                                                            booking.groupName,
                                                            wsType
                                                        )
                                                        // Without a stored group there is no floors
                                                        // collection to continue from, so the floor number
                                                        // cannot come from storage here.
                                                        val floor = Floor(
                                                            booking.floorId,
                                                            booking.floorName,
                                                            Int.MIN_VALUE, group
                                                        )
                                                        // Dates are copied and checked exactly as in the
                                                        // deeper paths; this branch applies no extra rule of
                                                        // its own.
                                                        val bookingStart = booking.bookingStart
                                                        val bookingEnd = booking.bookingEnd
                                                        if (bookingStart != null && bookingEnd != null) {
                                                            // Example: wsTypeId found but groupId 12 not found
                                                            // under it gives a Booking whose group is Group(12,
                                                            // booking.groupName, wsType), while wsType keeps the
                                                            // stored name and isWorkplace flag.
                                                            bookings.add(
                                                                Booking(
                                                                    booking.id,
                                                                    booking.deskId,
                                                                    booking.deskName,
                                                                    bookingStart,
                                                                    bookingEnd,
                                                                    booking.bookingStartDate,
                                                                    booking.bookingEndDate,
                                                                    BookingType.Companion.toBookingType(
                                                                        booking.bookingType
                                                                    ),
                                                                    BookingStatus.Companion.toBookingStatus(
                                                                        booking.status
                                                                    ),
                                                                    floor,
                                                                    null,
                                                                    booking.wsTypeId,
                                                                    booking.isQrCodeEnabled,
                                                                    booking.floorName,
                                                                    booking.locationName,
                                                                    booking.groupName,
                                                                    booking.wsTypeName,
                                                                    booking.bookMultipleDesk,
                                                                    DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                                )

                                                            )
                                                        }
                                                    }
                                                } ?: run {
                                                // Reached when the chain from dbLocation.wsTypes
                                                // gives null for booking.wsTypeId. isWorkplace
                                                // becomes false because no stored flag is available,
                                                // while the stored Location is still used, so the
                                                // time zone and coordinates remain stored values.
                                                val wsType = WSType2(
                                                    booking.wsTypeId,
                                                    booking.wsTypeName,
                                                    false,
                                                    location
                                                )
                                                // Group and floor come from the booking alone, since
                                                // without a stored workspace type there is no groups
                                                // collection to continue from.
                                                val group =
                                                    Group(booking.groupId, booking.groupName, wsType)
                                                // The floor is built under the booking-made group,
                                                // so only the Location and Country in this chain
                                                // hold stored data.
                                                val floor = Floor(
                                                    booking.floorId,
                                                    booking.floorName,
                                                    Int.MIN_VALUE, group
                                                )
                                                val bookingStart = booking.bookingStart
                                                val bookingEnd = booking.bookingEnd
                                                // An entry is added only when both start and end are
                                                // non-null, as on every other path.
                                                if (bookingStart != null && bookingEnd != null) {
                                                    // Example: location found but wsTypeId 3 not found
                                                    // gives a Booking whose workspace type is WSType2(3,
                                                    // booking.wsTypeName, false, location).
                                                    bookings.add(
                                                        Booking(
                                                            booking.id,
                                                            booking.deskId,
                                                            booking.deskName,
                                                            bookingStart,
                                                            bookingEnd,
                                                            booking.bookingStartDate,
                                                            booking.bookingEndDate,
                                                            BookingType.Companion.toBookingType(
                                                                booking.bookingType
                                                            ),
                                                            BookingStatus.Companion.toBookingStatus(
                                                                booking.status
                                                            ),
                                                            floor,
                                                            null,
                                                            booking.wsTypeId,
                                                            booking.isQrCodeEnabled,
                                                            booking.floorName,
                                                            booking.locationName,
                                                            booking.groupName,
                                                            booking.wsTypeName,
                                                            booking.bookMultipleDesk,
                                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                        )

                                                    )
                                                }
                                            }
                                        } ?: run {
                                        // Country found but location missing: the Location gets
                                        // booking.locationId and booking.locationName,
                                        // TimeZone.getDefault() instead of a stored zone, empty
                                        // strings for latitude, longitude and asset URL, and false
                                        // for self-certification, in the same argument order as
                                        // the stored case.
                                        val location = Location(
                                            booking.locationId,
                                            booking.locationName,
                                            TimeZone.getDefault(),
                                            country,
                                            "",
                                            "",
                                            false,
                                            ""
                                        )
                                        // Stored workspace types are reached only through a stored
                                        // location, so this one is made from the booking with
                                        // isWorkplace false.
                                        val wsType = WSType2(
                                            booking.wsTypeId,
                                            booking.wsTypeName,
                                            false,
                                            location
                                        )
                                        // Group and floor below are built from the booking just as
                                        // in the missing-workspace-type branch.
                                        val group =
                                            Group(booking.groupId, booking.groupName, wsType)
                                        val floor = Floor(
                                            booking.floorId,
                                            booking.floorName,
                                            Int.MIN_VALUE, group
                                        )
                                        val bookingStart = booking.bookingStart
                                        val bookingEnd = booking.bookingEnd
                                        // Only the booking's start and end gate the entry; the
                                        // booking-made location has no effect on whether it is
                                        // added.
                                        if (bookingStart != null && bookingEnd != null) {
                                            // The stored Country is the one level in this chain
                                            // that carries stored data; the additional user is
                                            // null as on every fallback path.
                                            bookings.add(
                                                Booking(
                                                    booking.id,
                                                    booking.deskId,
                                                    booking.deskName,
                                                    bookingStart,
                                                    bookingEnd,
                                                    booking.bookingStartDate,
                                                    booking.bookingEndDate,
                                                    BookingType.Companion.toBookingType(
                                                        booking.bookingType
                                                    ),
                                                    BookingStatus.Companion.toBookingStatus(
                                                        booking.status
                                                    ),
                                                    floor,
                                                    null,
                                                    booking.wsTypeId,
                                                    booking.isQrCodeEnabled,
                                                    booking.floorName,
                                                    booking.locationName,
                                                    booking.groupName,
                                                    booking.wsTypeName,
                                                    booking.bookMultipleDesk,
                                                    DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                )

                                            )
                                        }
                                    }
                                } ?: run {
                                // No country found for booking.countryId: every level is built
                                // from the booking. The Country gets the booking's id and an empty
                                // name, since no country name is read from the booking in this
                                // code, unlike the location, type, group and floor names.
                                val country = Country(booking.countryId, "")
                                // Same defaults as the missing-location case: default time zone,
                                // empty strings for latitude, longitude and asset URL, and false
                                // for self-certification.
                                val location = Location(
                                    booking.locationId,
                                    booking.locationName,
                                    TimeZone.getDefault(),
                                    country, "", "", false, ""
                                )
                                // isWorkplace false, because no stored type can be reached without
                                // a stored country.
                                val wsType = WSType2(
                                    booking.wsTypeId,
                                    booking.wsTypeName,
                                    false,
                                    location
                                )
                                val group = Group(booking.groupId, booking.groupName, wsType)
                                // Example: countryId 9 not found gives Floor(booking.floorId,
                                // booking.floorName, Int.MIN_VALUE, group), whose chain holds
                                // Country(9, "") at its root.
                                val floor = Floor(
                                    booking.floorId,
                                    booking.floorName,
                                    Int.MIN_VALUE, group
                                )
                                val bookingStart = booking.bookingStart
                                val bookingEnd = booking.bookingEnd
                                // Even with nothing found in storage, the booking is kept whenever
                                // both dates are set, so the list can hold entries built purely
                                // from the stored booking's own fields.
                                if (bookingStart != null && bookingEnd != null) {
                                    bookings.add(
                                        Booking(
                                            booking.id,
                                            booking.deskId,
                                            booking.deskName,
                                            bookingStart,
                                            bookingEnd,
                                            booking.bookingStartDate,
                                            booking.bookingEndDate,
                                            BookingType.Companion.toBookingType(booking.bookingType),
                                            BookingStatus.Companion.toBookingStatus(booking.status),
                                            floor,
                                            null,
                                            booking.wsTypeId,
                                            booking.isQrCodeEnabled,
                                            booking.floorName,
                                            booking.locationName,
                                            booking.groupName,
                                            booking.wsTypeName,
                                            booking.bookMultipleDesk,
                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                        )

                                    )
                                }
                            }
                        }
                        // Emits even when every element was skipped for missing dates, so a
                        // non-empty rt can still yield an empty list here. The emitter is typed
                        // ObservableEmitter<Any>, so the list reaches subscribers as Any.
                        emitter.onNext(bookings)
                    } else {
                        // Covers both an empty rt and rt.s.h() being false; both emit the same
                        // kind of empty List<Booking>, with no sign of which case occurred.
                        emitter.onNext(listOf<Booking>())
                    }
                }
            }

            else -> {
                (t as A0_2<DBRBooking>).let { rt ->
                    if (rt.s.h() && rt.isNotEmpty()) {
                        // Branch for every kind other than 0. Its list, loop, chains and fallbacks
                        // match the kind 0 branch step for step, apart from the second date read
                        // inside the found-floor path.
                        val bookings: MutableList<Booking> = mutableListOf()
                        // Each stored booking again starts its own chain from realm.I for
                        // DBRCountry with booking.countryId, and entries keep rt's order.
                        rt.forEach { booking ->
                            realm.I(DBRCountry::class.java)
                                .e("id", booking.countryId)
                                .i()?.also { dbCountry ->
                                    val country = Country(dbCountry.id, dbCountry.name)
                                    // Only a non-null dbCountry gets here; its locations, not
                                    // realm, are the start of the location chain with
                                    // booking.locationId.
                                    dbCountry.locations.p()
                                        .e("id", booking.locationId)
                                        .i()?.also { dbLocation ->
                                            val location = Location(
                                                dbLocation.id,
                                                dbLocation.name,
                                                TimeZone.getTimeZone(dbLocation.timeZoneId),
                                                country,
                                                dbLocation.latitude,
                                                dbLocation.longitude,
                                                dbLocation.enableSelfCertification,
                                                dbLocation.assetURL
                                            )
                                            // The Location above uses the stored time zone id
                                            // through TimeZone.getTimeZone; the next chain, given
                                            // booking.wsTypeId, starts from that location's
                                            // wsTypes.
                                            dbLocation.wsTypes.p()
                                                .e("id", booking.wsTypeId)
                                                .i()?.also { dbWsType ->
                                                    val wsType = WSType2(
                                                        dbWsType.id,
                                                        dbWsType.name,
                                                        dbWsType.isWorkplace,
                                                        location
                                                    )
                                                    // The chain from dbWsType.groups given
                                                    // booking.groupId chooses between the stored group
                                                    // and the run block that builds one from the
                                                    // booking.
                                                    dbWsType.groups.p()
                                                        .e("id", booking.groupId)
                                                        .i()?.also { dbGroup ->
                                                            val group = Group(
                                                                dbGroup.id,
                                                                dbGroup.name,
                                                                wsType
                                                            )
                                                            // The floor is mapped with let into a nullable
                                                            // Floor, and the if/else below, not a run block,
                                                            // handles a missing floor.
                                                            val bookingFloor = dbGroup.floors.p()
                                                                .e("id", booking.floorId)
                                                                .i()?.let { dbFloor ->
                                                                    Floor(
                                                                        dbFloor.id,
                                                                        dbFloor.name,
                                                                        dbFloor.floorNum,
                                                                        group
                                                                    )
                                                                }
                                                            // Reassigned in the missing-floor branch, so Booking
                                                            // always receives a non-null floor.
                                                            var floor = bookingFloor
                                                            if (floor != null) {
                                                                // Same rule as in kind 0: both additionalUserID and
                                                                // additionalUserName must be non-empty for a
                                                                // UserExtra to exist.
                                                                val userExtra: UserExtra? =
                                                                    if ((booking.additionalUserID.isNotEmpty() && booking.additionalUserName
                                                                            .isNotEmpty())
                                                                    ) {
                                                                        // A non-numeric or out-of-range additionalUserID
                                                                        // makes parseInt throw NumberFormatException, which
                                                                        // leaves onChange before any list is emitted for
                                                                        // this change.
                                                                        UserExtra(
                                                                            Integer.parseInt(booking.additionalUserID),
                                                                            booking.additionalUserName
                                                                        )
                                                                    } else {
                                                                        null
                                                                    }
                                                                // Stable local copies, so the null check below lets
                                                                // them pass as non-null.
                                                                val bookingStart = booking.bookingStart
                                                                val bookingEnd = booking.bookingEnd
                                                                // When both are non-null, the entry carries
                                                                // userExtra; otherwise control goes to the else
                                                                // below rather than skipping the booking at once, as
                                                                // kind 0 does.
                                                                if (bookingStart != null && bookingEnd != null) {
                                                                    // Same argument order as every other Booking call
                                                                    // here; the name fields again come from the stored
                                                                    // booking, not from the stored floor, group, type or
                                                                    // location.
                                                                    bookings.add(
                                                                        Booking(
                                                                            booking.id,
                                                                            booking.deskId,
                                                                            booking.deskName,
                                                                            bookingStart,
                                                                            bookingEnd,
                                                                            booking.bookingStartDate,
                                                                            booking.bookingEndDate,
                                                                            BookingType.Companion.toBookingType(
                                                                                booking.bookingType
                                                                            ),
                                                                            BookingStatus.Companion.toBookingStatus(
                                                                                booking.status
                                                                            ),
                                                                            floor,
                                                                            userExtra,
                                                                            booking.wsTypeId,
                                                                            booking.isQrCodeEnabled,
                                                                            booking.floorName,
                                                                            booking.locationName,
                                                                            booking.groupName,
                                                                            booking.wsTypeName,
                                                                            booking.bookMultipleDesk,
                                                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                                        )

                                                                    )
                                                                } else {
                                                                    // Reads the dates again and books the found floor without an additional user
                                                                    val bookingStart1 = booking.bookingStart
                                                                    // bookingStart1 and bookingEnd1 are new locals read
                                                                    // from the stored booking after the first pair
                                                                    // failed the null check, and the check below applies
                                                                    // the same both-non-null rule to them.
                                                                    val bookingEnd1 = booking.bookingEnd
                                                                    if (bookingStart1 != null && bookingEnd1 != null) {
                                                                        // If this add runs, the entry holds the found floor
                                                                        // but null as the additional user, even when
                                                                        // userExtra was built above.
                                                                        bookings.add(
                                                                            Booking(
                                                                                booking.id,
                                                                                booking.deskId,
                                                                                booking.deskName,
                                                                                bookingStart1,
                                                                                bookingEnd1,
                                                                                booking.bookingStartDate,
                                                                                booking.bookingEndDate,
                                                                                BookingType.Companion.toBookingType(
                                                                                    booking.bookingType
                                                                                ),
                                                                                BookingStatus.Companion.toBookingStatus(
                                                                                    booking.status
                                                                                ),
                                                                                floor,
                                                                                null,
                                                                                booking.wsTypeId,
                                                                                booking.isQrCodeEnabled,
                                                                                booking.floorName,
                                                                                booking.locationName,
                                                                                booking.groupName,
                                                                                booking.wsTypeName,
                                                                                booking.bookMultipleDesk,
                                                                                DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                                            )

                                                                        )
                                                                    }
                                                                }
                                                            } else {
                                                                // Floor missing under a found group: rebuilt from
                                                                // booking.floorId and booking.floorName with
                                                                // Int.MIN_VALUE, under the stored group.
                                                                floor = Floor(
                                                                    booking.floorId,
                                                                    booking.floorName, Int.MIN_VALUE, group
                                                                )
                                                                val bookingStart = booking.bookingStart
                                                                val bookingEnd = booking.bookingEnd
                                                                // This path has no second date read; a null start or
                                                                // end skips the booking directly.
                                                                if (bookingStart != null && bookingEnd != null) {
                                                                    // The additional user is null here, matching the
                                                                    // kind 0 missing-floor path.
                                                                    bookings.add(
                                                                        Booking(
                                                                            booking.id,
                                                                            booking.deskId,
                                                                            booking.deskName,
                                                                            bookingStart,
                                                                            bookingEnd,
                                                                            booking.bookingStartDate,
                                                                            booking.bookingEndDate,
                                                                            BookingType.Companion.toBookingType(
                                                                                booking.bookingType
                                                                            ),
                                                                            BookingStatus.Companion.toBookingStatus(
                                                                                booking.status
                                                                            ),
                                                                            floor,
                                                                            null,
                                                                            booking.wsTypeId,
                                                                            booking.isQrCodeEnabled,
                                                                            booking.floorName,
                                                                            booking.locationName,
                                                                            booking.groupName,
                                                                            booking.wsTypeName,
                                                                            booking.bookMultipleDesk,
                                                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                                        )

                                                                    )
                                                                }
                                                            }
                                                        } ?: run {
                                                        // Group missing under a found workspace type: the
                                                        // group is built from the booking, and the floor
                                                        // below is built without any floor chain.
                                                        val group = Group(
                                                            booking.groupId,
                                                            booking.groupName,
                                                            wsType
                                                        )
                                                        val floor = Floor(
                                                            booking.floorId,
                                                            booking.floorName,
                                                            Int.MIN_VALUE, group
                                                        )
                                                        val bookingStart = booking.bookingStart
                                                        val bookingEnd = booking.bookingEnd
                                                        // Only the two dates decide whether this entry is
                                                        // added.
                                                        if (bookingStart != null && bookingEnd != null) {
                                                            bookings.add(
                                                                Booking(
                                                                    booking.id,
                                                                    booking.deskId,
                                                                    booking.deskName,
                                                                    bookingStart,
                                                                    bookingEnd,
                                                                    booking.bookingStartDate,
                                                                    booking.bookingEndDate,
                                                                    BookingType.Companion.toBookingType(
                                                                        booking.bookingType
                                                                    ),
                                                                    BookingStatus.Companion.toBookingStatus(
                                                                        booking.status
                                                                    ),
                                                                    floor,
                                                                    null,
                                                                    booking.wsTypeId,
                                                                    booking.isQrCodeEnabled,
                                                                    booking.floorName,
                                                                    booking.locationName,
                                                                    booking.groupName,
                                                                    booking.wsTypeName,
                                                                    booking.bookMultipleDesk,
                                                                    DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                                )

                                                            )
                                                        }
                                                    }
                                                } ?: run {
                                                // Workspace type missing under a found location:
                                                // isWorkplace is false, and the stored Location
                                                // still supplies the time zone and coordinates.
                                                val wsType = WSType2(
                                                    booking.wsTypeId,
                                                    booking.wsTypeName,
                                                    false,
                                                    location
                                                )
                                                val group =
                                                    Group(booking.groupId, booking.groupName, wsType)
                                                // Floor made with Int.MIN_VALUE under the
                                                // booking-made group, as in the kind 0 branch.
                                                val floor = Floor(
                                                    booking.floorId,
                                                    booking.floorName,
                                                    Int.MIN_VALUE, group
                                                )
                                                val bookingStart = booking.bookingStart
                                                val bookingEnd = booking.bookingEnd
                                                if (bookingStart != null && bookingEnd != null) {
                                                    // Additional user null, as on every fallback path of
                                                    // both branches.
                                                    bookings.add(
                                                        Booking(
                                                            booking.id,
                                                            booking.deskId,
                                                            booking.deskName,
                                                            bookingStart,
                                                            bookingEnd,
                                                            booking.bookingStartDate,
                                                            booking.bookingEndDate,
                                                            BookingType.Companion.toBookingType(
                                                                booking.bookingType
                                                            ),
                                                            BookingStatus.Companion.toBookingStatus(
                                                                booking.status
                                                            ),
                                                            floor,
                                                            null,
                                                            booking.wsTypeId,
                                                            booking.isQrCodeEnabled,
                                                            booking.floorName,
                                                            booking.locationName,
                                                            booking.groupName,
                                                            booking.wsTypeName,
                                                            booking.bookMultipleDesk,
                                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                        )

                                                    )
                                                }
                                            }
                                        } ?: run {
                                        // Location missing under a found country: default time
                                        // zone, empty strings for latitude, longitude and asset
                                        // URL, and false for self-certification.
                                        val location = Location(
                                            booking.locationId,
                                            booking.locationName,
                                            TimeZone.getDefault(),
                                            country,
                                            "",
                                            "",
                                            false,
                                            ""
                                        )
                                        // Built from the booking with isWorkplace false, since no
                                        // stored location exists to continue from.
                                        val wsType = WSType2(
                                            booking.wsTypeId,
                                            booking.wsTypeName,
                                            false,
                                            location
                                        )
                                        val group =
                                            Group(booking.groupId, booking.groupName, wsType)
                                        val floor = Floor(
                                            booking.floorId,
                                            booking.floorName,
                                            Int.MIN_VALUE, group
                                        )
                                        val bookingStart = booking.bookingStart
                                        val bookingEnd = booking.bookingEnd
                                        // Same both-dates rule; the booking-made location does not
                                        // affect whether the entry is added.
                                        if (bookingStart != null && bookingEnd != null) {
                                            bookings.add(
                                                Booking(
                                                    booking.id,
                                                    booking.deskId,
                                                    booking.deskName,
                                                    bookingStart,
                                                    bookingEnd,
                                                    booking.bookingStartDate,
                                                    booking.bookingEndDate,
                                                    BookingType.Companion.toBookingType(
                                                        booking.bookingType
                                                    ),
                                                    BookingStatus.Companion.toBookingStatus(
                                                        booking.status
                                                    ),
                                                    floor,
                                                    null,
                                                    booking.wsTypeId,
                                                    booking.isQrCodeEnabled,
                                                    booking.floorName,
                                                    booking.locationName,
                                                    booking.groupName,
                                                    booking.wsTypeName,
                                                    booking.bookMultipleDesk,
                                                    DeskWSType.Companion.toDeskWSType(booking.deskType)
                                                )

                                            )
                                        }
                                    }
                                } ?: run {
                                // No country found: every level, including
                                // Country(booking.countryId, "") at the root, is built from the
                                // booking.
                                val country = Country(booking.countryId, "")
                                val location = Location(
                                    booking.locationId,
                                    booking.locationName,
                                    TimeZone.getDefault(),
                                    country, "", "", false, ""
                                )
                                val wsType = WSType2(
                                    booking.wsTypeId,
                                    booking.wsTypeName,
                                    false,
                                    location
                                )
                                val group = Group(booking.groupId, booking.groupName, wsType)
                                // Example: countryId 9 not found still yields a Floor chain rooted
                                // at Country(9, ""), with the default time zone in its Location.
                                val floor = Floor(
                                    booking.floorId,
                                    booking.floorName,
                                    Int.MIN_VALUE, group
                                )
                                val bookingStart = booking.bookingStart
                                val bookingEnd = booking.bookingEnd
                                // Kept whenever both dates are set, even though nothing was found
                                // in storage.
                                if (bookingStart != null && bookingEnd != null) {
                                    bookings.add(
                                        Booking(
                                            booking.id,
                                            booking.deskId,
                                            booking.deskName,
                                            bookingStart,
                                            bookingEnd,
                                            booking.bookingStartDate,
                                            booking.bookingEndDate,
                                            BookingType.Companion.toBookingType(booking.bookingType),
                                            BookingStatus.Companion.toBookingStatus(booking.status),
                                            floor,
                                            null,
                                            booking.wsTypeId,
                                            booking.isQrCodeEnabled,
                                            booking.floorName,
                                            booking.locationName,
                                            booking.groupName,
                                            booking.wsTypeName,
                                            booking.bookMultipleDesk,
                                            DeskWSType.Companion.toDeskWSType(booking.deskType)
                                        )

                                    )
                                }
                            }
                        }
                        // Emitted even if every element was skipped, so a non-empty rt can still
                        // give an empty list.
                        emitter.onNext(bookings)
                    } else {
                        // Same empty emission as kind 0, for both an empty rt and rt.s.h() being
                        // false.
                        emitter.onNext(listOf<Booking>())
                    }
                }
            }
        }

    }

}
