package app.booking

import android.content.Context
import android.net.Uri
import app.api.BookingApi
import app.model.RoomBooking
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.WSType
import app.booking2.ContextHolder
import com.ixrania.condeco.storage.realm.DBCountry
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import com.ixrania.condeco.storage.realm.DBRoomBooking
import com.ixrania.condeco.storage.realm.DBWsType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.util.Date
import java.util.TimeZone

/**
 * Stores RoomBooking models in Realm as DBRoomBooking rows and maps them back. Every Realm access
 * is subscribed on ioScheduler. It is the session's local store, so it also holds the desk and
 * team records of the TeamRepository it extends.
 */
class RoomBookingRepository(
    context: Context,
    secureKeyProvider: ContextHolder,
) : TeamRepository(context, secureKeyProvider), BookingApi {

    /**
     * Built from the same context and key provider passed to the TeamRepository superclass.
     */
    val realmManager = RealmSource(context, secureKeyProvider)
    /**
     * Returns the same RealmSource instance as realmManager.
     */
    val database: RealmSource get() = realmManager
    /**
     * Fetched once when the repository is constructed and shared by every stream below.
     */
    val ioScheduler = SchedulerProvider.getScheduler()

    /**
     * Converts and upserts every booking inside a single block handed to
     * RealmTransactions.execute. ignoreElements discards the list of rows it produces, so callers
     * see only completion or an error. An empty collection upserts nothing.
     */
    override fun saveRoomBookings(bookings: Collection<RoomBooking>): Completable {
        return realmManager.observeRealm()
            .map { realm -> app.storage.RealmTransactions.execute(realm) { bookings.map { realm.copyToRealmOrUpdate(toRealmBooking(it, this, realm)) } } }
            .ignoreElements()
            .subscribeOn(ioScheduler)
    }

    /**
     * Unlike saveRoomBookings, this emits the managed DBRoomBooking that was written for each
     * Realm emitted by observeRealm().
     */
    override fun saveRoomBooking(booking: RoomBooking): Observable<DBRoomBooking> {
        return realmManager
            .observeRealm()
            .map {
                // The transaction must begin before toRealmBooking runs, because toRealmBooking
                // changes fields on an existing managed row, which Realm allows only inside a
                // write transaction.
                it.beginTransaction()
                try {
                    // Commits only after the row is copied, and returns the managed copy as the
                    // emitted value.
                    it.copyToRealmOrUpdate(toRealmBooking(booking, this, it)).also { _ -> it.commitTransaction() }
                } catch (e: Throwable) {
                    // Cancels only when a transaction is still open; cancelling when none is
                    // active would throw a second exception and hide the first.
                    if (it.isInTransaction) it.cancelTransaction()
                    // Rethrows so the failure reaches the subscriber as an onError.
                    throw e
                }
            }
            .subscribeOn(ioScheduler)
    }

    /** Drops the stored room bookings before a full reload (BookingRepository.cancelBookingsFrom). */
    override fun clearCache(): Completable = clearBookings()

    /** Drops the stored room bookings on sign-out and server change (StartupActionHandler). */
    fun clear(): Completable = clearBookings()

    /**
     * Deletes every DBRoomBooking row, with no filter. use closes the Realm afterwards, and the
     * wrapped result is dropped by ignoreElements.
     */
    override fun clearBookings(): Completable {
        return realmManager.observeRealm()
            .map { it.use { Single.just(app.storage.RealmTransactions.execute(it) { it.where(DBRoomBooking::class.java).findAll().deleteAllFromRealm() }) } }
            .ignoreElements()
            .subscribeOn(ioScheduler)
    }

    /**
     * Each Realm emitted is flat-mapped through BookingsFlatMap, which is given the window and
     * this repository.
     */
    override fun getBookingsBetween(
        start: Date,
        end: Date
    ): Observable<List<RoomBooking?>> {
        return realmManager.observeRealm()
            .flatMap(BookingsFlatMap(start, end, this))
            .subscribeOn(ioScheduler)
    }

    /**
     * Walks the model from floor up through workspace type, location and country, then finds each
     * level in Realm by id. When a row with the same id exists, it is updated in place, so the
     * caller must already be in a write transaction.
     */
    fun toRealmBooking(
        roomBooking: RoomBooking,
        repository: RoomBookingRepository,
        realm: Realm
    ): DBRoomBooking {
        val floorModel = roomBooking.floor
        val wsTypeModel = floorModel.wsType
        val locationModel = wsTypeModel.location
        val countryModel = locationModel.country
        // Permission is allowed only when country, location, type and floor are all stored already
        var allowed = true
        // Fallback objects are built only to fill constructor arguments. Any fallback also sets
        // allowed to false, which nulls the floor link below, so none of these objects is ever
        // attached to the saved row.
        val countryDB = realm.where(
            DBCountry::class.java
        ).equalTo("id", countryModel.id)
            .findFirst() ?: run {
            allowed = false
            DBCountry("", countryModel.name.orEmpty())
        }
        val locationDB = realm.where(
            DBLocation::class.java
        ).equalTo("id", locationModel.id)
            .findFirst() ?: run {
            allowed = false
            // The location time zone comes from the model, or from the device default when the
            // model has none.
            DBLocation(
                locationModel.id,
                locationModel.name.orEmpty(),
                locationModel.timeZone?.id
                    ?: TimeZone.getDefault().id,
                countryDB,
                locationModel.assetURL
            )
        }
        val wsTypeDB = realm.where(
            DBWsType::class.java
        ).equalTo("id", wsTypeModel.id)
            .findFirst() ?: run {
            allowed = false
            DBWsType(
                wsTypeModel.id,
                wsTypeModel.name,
                wsTypeModel.isWorkplace,
                locationDB
            )
        }
        val floorDB = realm.where(
            DBFloor::class.java
        ).equalTo("id", floorModel.id)
            .findFirst() ?: run {
            allowed = false
            DBFloor(
                floorModel.id,
                floorModel.name.orEmpty(),
                floorModel.floorNum,
                wsTypeDB
            )
        }
        // Updates the managed row in place when one exists; otherwise it builds a new unmanaged
        // DBRoomBooking for the caller to copy into Realm.
        return realm.where(DBRoomBooking::class.java)
            .equalTo("id", roomBooking.id)
            .findFirst()
            ?.apply {
                bookingStatus = roomBooking.bookingStatus
                roomId = roomBooking.roomId
                roomName = roomBooking.roomName
                // The floor link is set only when the whole hierarchy was found; otherwise it is
                // null.
                floor = if (allowed) floorDB else null
                timeFromUtc = roomBooking.timeFromUtc
                timeToUtc = roomBooking.timeToUtc
                isRecurrence = roomBooking.isRecurrence
                recurrenceId = roomBooking.recurrenceId
                bookingSource = roomBooking.bookingSource
                isMultiRoom = roomBooking.isMultiRoom
                canBeStarted = roomBooking.canBeStarted
                canBeClosed = roomBooking.canBeClosed
                canBeExtended = roomBooking.canBeExtended
                // isEnded can only go from false to true. If the stored row says true and the
                // incoming booking says false, true is kept. A new row takes the incoming value as
                // it is.
                if (!isEnded) isEnded = roomBooking.isEnded
                meetingTitle = roomBooking.meetingTitle
                numAttending = roomBooking.numAttending
                wayfinderUri = roomBooking.wayfinderUri.toString()
                isServiceAttached = roomBooking.isServiceAttached
                wsTypeId = roomBooking.wsTypeId
                isQrCodeEnabled = roomBooking.qrCodeEnabled
                wsTypeName = roomBooking.wsTypeName
                floorName = roomBooking.floorName
                locationName = roomBooking.locationName
                // Stores the same flag that decided the floor link, so readers can tell whether
                // the hierarchy was resolved.
                permissionAllowed = allowed
                floorId = floorModel.id
                countryId = floorModel.wsType.location.country.id
                locationId = floorModel.wsType.location.id
                editMiniSyncBooking = roomBooking.editMiniSyncBooking
            } ?: DBRoomBooking(
            id = roomBooking.id, bookingStatus = roomBooking.bookingStatus, roomId = roomBooking.roomId,
            roomName = roomBooking.roomName, floor = if (allowed) floorDB else null,
            timeFromUtc = roomBooking.timeFromUtc, timeToUtc = roomBooking.timeToUtc, isRecurrence = roomBooking.isRecurrence,
            recurrenceId = roomBooking.recurrenceId, bookingSource = roomBooking.bookingSource, isMultiRoom = roomBooking.isMultiRoom,
            canBeStarted = roomBooking.canBeStarted, canBeClosed = roomBooking.canBeClosed, canBeExtended = roomBooking.canBeExtended,
            isEnded = roomBooking.isEnded, meetingTitle = roomBooking.meetingTitle, numAttending = roomBooking.numAttending,
            wayfinderUri = roomBooking.wayfinderUri.toString(), isServiceAttached = roomBooking.isServiceAttached,
            wsTypeId = roomBooking.wsTypeId,
            floorId = floorModel.id, locationId = floorModel.wsType.location.id,
            countryId = floorModel.wsType.location.country.id,
            isQrCodeEnabled = roomBooking.qrCodeEnabled, wsTypeName = roomBooking.wsTypeName, floorName = roomBooking.floorName,
            locationName = roomBooking.locationName, permissionAllowed = allowed,
            editMiniSyncBooking = roomBooking.editMiniSyncBooking
        )
    }

    /**
     * Returns null for a null row. Otherwise each level of the floor, type, location and country
     * chain is taken from the row's links. A missing link is replaced by a level built from the
     * ids and names copied onto the row.
     */
    fun toDomainBooking(
        repository: RoomBookingRepository,
        booking: DBRoomBooking?
    ): RoomBooking? {
        return booking?.let {
            // Used when the floor link was left null. This builds floor number 0, the device's
            // default time zone and a country with an empty name.
            val floor = it.floor ?: DBFloor(
                it.floorId,
                it.floorName,
                0,
                DBWsType(
                    it.wsTypeId.toString(),
                    it.wsTypeName,
                    false,
                    DBLocation(
                        it.locationId,
                        it.locationName,
                        TimeZone.getDefault().id,
                        DBCountry(it.countryId, ""),
                        it.floor?.wsType?.location?.assetURL ?: ""
                    )
                )
            )
            // Each level falls back on its own, so a stored floor whose type link is null still
            // gets a type built from the row's fields.
            val wsType = floor.wsType ?: DBWsType(
                it.wsTypeId.toString(),
                it.wsTypeName,
                false,
                DBLocation(
                    it.locationId,
                    it.locationName,
                    TimeZone.getDefault().id,
                    DBCountry(it.countryId, "")
                )
            )
            // The rebuilt location here has no asset URL argument, unlike the one nested in the
            // floor fallback above.
            val location = wsType.location ?: DBLocation(
                it.locationId,
                it.locationName,
                TimeZone.getDefault().id,
                DBCountry(it.countryId, "")
            )
            // The country is the last level; only its id comes from the row.
            val country = location.country ?: DBCountry(it.countryId, "")
            RoomBooking(
                it.id,
                it.bookingStatus,
                it.roomId,
                it.roomName,
                it.timeFromUtc,
                it.timeToUtc,
                it.isRecurrence,
                it.recurrenceId,
                it.bookingSource,
                it.isMultiRoom,
                it.canBeStarted,
                it.canBeClosed,
                it.canBeExtended,
                it.isEnded,
                Floor2(
                    floor.id,
                    floor.name,
                    floor.floorNum,
                    WSType(
                        wsType.id,
                        wsType.name,
                        wsType.isWorkplace,
                        Location2(
                            location.id,
                            location.name,
                            TimeZone.getTimeZone(location.timezone),
                            Country2(country.id, country.name),
                            location.assetURL
                        )
                    )
                ),
                it.meetingTitle,
                it.numAttending,
                try {
                    // Blank or whitespace-only text becomes Uri.EMPTY; for example, "  " trims to
                    // "" and gives Uri.EMPTY. A null value reaches the elvis below and also gives
                    // Uri.EMPTY.
                    it.wayfinderUri?.trim()?.run {
                        if (isEmpty()) Uri.EMPTY
                        else Uri.parse(this)
                    }
                } catch (e: Exception) {
                    // Any exception thrown while parsing the stored text also yields Uri.EMPTY
                    // instead of failing the read.
                    Uri.EMPTY
                } ?: Uri.EMPTY,
                it.isServiceAttached,
                it.wsTypeId,
                it.isQrCodeEnabled,
                it.wsTypeName,
                it.floorName,
                it.locationName,
                it.permissionAllowed,
                it.editMiniSyncBooking
            )
        }
    }
}
