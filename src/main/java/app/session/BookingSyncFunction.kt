/*
 * Reconciles locally stored booking data with a newly fetched collection, with kind choosing the
 * path. Kind 0 runs a desk booking operation for each item. Kind 2 handles room bookings. Kind 1
 * and every remaining kind pass the stored list to deleteMissing. In each reconciling path, the
 * value passed in is what the local store holds now and items is the new data; stored entries
 * absent from items are deleted in one batch write before items are saved. The delete and the save
 * are chained with andThen, so the save starts only after the delete completes, and a failed
 * delete skips the save.
 */
package app.session

import app.booking.RoomBookingRepository
import app.booking.TeamRepository
import app.booking.WriteBatch
import app.booking2.SwitchFunction
import app.model.AndroidPreferences
import app.model.Booking
import app.model.RoomBooking
import app.model.NorteVexRecords
import state.AndroidRemote
import app.search.DeskBookingOperations
import app.util.RxCollections
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import java.util.LinkedHashSet

/**
 * The fields are vals, so items and kind fix the branch that apply and deleteMissing take for the
 * whole life of an instance.
 */
class BookingSyncFunction(
    val services: BookingRepository,
    val items: Collection<*>,
    val kind: Int
) : Function<Any, Any> {

    /**
     * Defaults kind to 0, the per-item desk booking path.
     */
    constructor(services: BookingRepository, items: Collection<*>) : this(services, items, 0)

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                // The input must be a Pair of preferences and remote source; any other type throws
                // ClassCastException here.
                val args = t as Pair<*, *>
                val prefs = args.first as AndroidPreferences
                val remote = args.second as AndroidRemote
                // Each item becomes a Completable from DeskBookingOperations, and
                // flatMapCompletable merges them, so the result completes once every item
                // operation completes and fails on the first error.
                RxCollections.fromAll(items)
                    .flatMapCompletable(DeskBookingOperations(16, remote, prefs, services) as Function<Any, CompletableSource>)
            }
            1 -> {
                val toDelete = t as List<*>
                deleteMissing(toDelete)
            }

            2 -> {
                val deleteFirst = t as Collection<*>
                // Nothing is stored yet, so no delete is needed and items are saved straight away.
                if (deleteFirst.isEmpty()) {
                    (services.getLocalStore() as RoomBookingRepository)
                        .saveRoomBookings(items as Collection<RoomBooking>)
                } else {
                    // Indexes the stored room bookings by id; when an id repeats, the later entry
                    // replaces the earlier one, which does not change which ids get deleted.
                    val bulkId = HashMap<Int, RoomBooking>()
                    for (item in deleteFirst as Collection<RoomBooking>) {
                        bulkId[item.id] = item
                    }
                    // Removing every id found in items leaves only stale ids; for example, stored
                    // ids 1, 2, 3 and new ids 2, 4 leave 1 and 3 to delete, and then 2 and 4 are
                    // saved.
                    for (item in items as Collection<RoomBooking>) {
                        bulkId.remove(item.id)
                    }

                    val preferences = services.getLocalStore() as RoomBookingRepository

                    // Removes the stored room bookings whose ids are no longer present
                    val bookingIds: Iterable<Int> = bulkId.keys
                    val iterator = bookingIds.iterator()
                    // An empty key set skips the realm write, so the chain goes straight to the
                    // save.
                    val bulk = if (!iterator.hasNext())
                        Completable.complete()
                    else
                        preferences.realmManager.get().map(
                            WriteBatch(
                                iterator,
                                3
                            )
                        ).ignoreElements().subscribeOn(
                            preferences.ioScheduler
                        )

                    // The save subscribes only after the batch delete completes; getLocalStore
                    // must return a RoomBookingRepository or the cast fails.
                    bulk.andThen((services.getLocalStore() as RoomBookingRepository).saveRoomBookings(items))
                }
            }
            else -> deleteMissing(t as List<*>)
        }
    }


    /**
     * Here exists holds the currently stored entries. Kind 1 prunes Booking entries, and every
     * other kind (including 3) prunes NorteVexRecords entries. Entries that are not kept are deleted
     * before items are written.
     */
    fun deleteMissing(exists: List<*>): CompletableSource {
        when (kind) {
            1 -> {
                val savedBooking: Completable
                // An empty stored list skips the candidate scan and saves items as they are.
                if (exists.isEmpty()) {
                    savedBooking = (services.getLocalStore() as TeamRepository).saveBookings(this.items as Collection<Booking>)
                } else {
                    // Every stored booking starts as a delete candidate; the set keeps stored
                    // order and drops entries that are equal.
                    val toDelete = LinkedHashSet<Booking>()
                    for (item in exists as List<Booking>) {
                        toDelete.add(item)
                    }
                    val bookings = this.items as Collection<Booking>
                    for (booking in bookings) {
                        // For each new booking, any candidates matched by the predicate built from
                        // it are removed; the scan costs stored size times items size.
                        toDelete.removeIf(RemovePredicate(1, SwitchFunction(booking, 6)))
                    }
                    val service = services.getLocalStore() as TeamRepository
                    val iterator = toDelete.iterator()
                    // With no candidates left, no realm write is issued.
                    val bulkWrite = if (!iterator.hasNext())
                        Completable.complete()
                    else
                        service.realm.observeRealm().map(
                            WriteBatch(
                                iterator,
                                0
                            )
                        ).ignoreElements().subscribeOn(service.scheduler)

                    // Bookings are saved only after the batch delete completes, so a failed delete
                    // skips the save.
                    savedBooking = bulkWrite.andThen(
                        (this.services.getLocalStore() as TeamRepository).saveBookings(this.items as Collection<Booking>)
                    )
                }
                return savedBooking
            }
            else -> {
                val savedRecords: Completable
                if (exists.isEmpty()) {
                    savedRecords = (services.getLocalStore() as TeamRepository).saveNorteVexRecords(this.items as Collection<NorteVexRecords>)
                } else {
                    val toDelete = LinkedHashSet<NorteVexRecords>()
                    for (item in exists as List<NorteVexRecords>) {
                        toDelete.add(item)
                    }
                    val records = this.items as Collection<NorteVexRecords>
                    for (record in records) {
                        // This is the same pruning as the booking branch, with the predicate and
                        // WriteBatch built from different arguments.
                        toDelete.removeIf(RemovePredicate(2, SwitchFunction(record, 7)))
                    }
                    val service = services.getLocalStore() as TeamRepository
                    val iterator = toDelete.iterator()
                    val bulkWrite = if (!iterator.hasNext())
                        Completable.complete()
                    else
                        service.realm.observeRealm().map(
                            WriteBatch(
                                iterator,
                                1
                            )
                        ).ignoreElements().subscribeOn(service.scheduler)

                    savedRecords = bulkWrite.andThen(
                        (this.services.getLocalStore() as TeamRepository).saveNorteVexRecords(this.items as Collection<NorteVexRecords>)
                    )
                }
                return savedRecords
            }
        }
    }
}
