/*
 * Bundles several jobs behind one object whose untyped state and payload fields change meaning
 * with the constructor used. As an RxJava Function, apply dispatches on kind to methods that
 * upsert records down the country, location, wsType, group and floor chain, or that run queries
 * and RealmTask2 transactions; each of these closes the Realm it receives. A second shape keeps
 * per-view-holder flag bits and pre/post transformers in pooled BookingsFlatMap entries. A third
 * tests children against a layout manager's padded bounds. A fourth keeps a -1-filled IntArray
 * position table that grows, shifts and trims together with a PositionItem list. Call only the
 * chosen job's methods, because they cast state and payload without checks.
 */
package app.data.mapping

import android.view.View
import androidx.collection.LongSparseArray as e_2
import androidx.collection.SimpleArrayMap as l_2
import androidx.recyclerview.widget.RecyclerView.LayoutManager as a_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion
import app.booking.GroupRealmTask
import app.booking.LocationRepository2
import app.booking.RealmTask2
import app.booking.RealmWriteTask
import app.booking.RoomBookingRepository
import app.booking.RoomRepository
import app.booking.RoomRepository2
import app.booking.SearchableAttributeRepository
import app.booking.SystemSettingsRepository
import app.booking.CountryRepository
import app.booking.TeamRepository
import app.booking.LocalStorageRepository
import app.booking2.SwitchFunction
import app.model.DefaultSetting2
import app.model.ProfileSections
import app.model.RoomBooking
import app.model.RoomInfo
import app.model.SearchableAttributes
import app.model.SystemSettings2
import app.model.WSType
import app.model.WSType2
import app.storage.RealmTransactions
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import com.ixrania.condeco.storage.realm.DBRColleague
import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRProfileSections
import com.ixrania.condeco.storage.realm.DBRSearchableAttributes
import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDeskRecords
import com.ixrania.condeco.storage.realm.DBRoom
import com.ixrania.condeco.storage.realm.DBRoomBooking
import com.ixrania.condeco.storage.realm.DBRoomInfo
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.Arrays
import java.util.Date

/**
 * kind is fixed at construction, and only apply and clear2 branch on it. Every other public method
 * assumes the shapes of state and payload that the matching constructor set up.
 */
class RealmTask : Function<Realm, Any> {

    /**
     * Holds the job's main object. This is a repository or model for the Realm kinds, the l_2 map
     * of per-view BookingsFlatMap entries, the BookingSchedulers callback, or the IntArray
     * position table. ensureCapacity may replace the table with a larger one.
     */
    @JvmField
    var state: Any? = null
    /**
     * Holds the secondary object. This is the model or query argument for the Realm kinds, the e_2
     * sparse array of view holders, the reused BookingsViewState, or the PositionItem list kept in
     * step with the position table.
     */
    @JvmField
    var payload: Any? = null


    /**
     * General constructor for the Realm kinds. payload and state must have the types that the
     * dispatched method casts them to: for example, kind 12 expects a String? location id in
     * payload and a LocationRepository2 in state.
     */
    constructor(flag: Int, payload: Any?, state: Any?) {
        this.kind = flag
        this.payload = payload
        this.state = state
    }

    /**
     * Any flag except 1 preallocates the view-holder map and sparse array. Flag 1 leaves both
     * null, so trimFrom returns -1 until ensureCapacity allocates the table on first use.
     */
    constructor(flag: Int) {
        this.kind = flag
        if (flag != 1) {
            this.state = l_2<ViewRegion, BookingsFlatMap>()
            this.payload = e_2<ViewRegion>()
        }
    }

    /**
     * Sets up bounds checking: kind 2, the callback in state, and a BookingsViewState with cleared
     * flags in payload. findFirstVisibleChild and isChildOutOfBounds reuse that one
     * BookingsViewState.
     */
    constructor(context: BookingSchedulers) {
        this.kind = 2
        state = context
        payload = BookingsViewState().apply { flags = 0 }
    }


    /**
     * Kind 8 makes apply route to writeOperation, which reads the repository from state and the
     * records from payload.
     */
    constructor(context: TeamRepository, days: TeamRecords) {
        kind = 8
        state = context
        payload = days
    }

    /**
     * Sets bit 1 on the view's entry and creates the entry through BookingsFlatMap.obtain on first
     * use. clearFlag clears this bit, and consumeFlag never returns it or keeps an entry alive for
     * it.
     */
    fun markFlagged(view: ViewRegion) {
        (state as l_2<ViewRegion, BookingsFlatMap>).apply {
            val flatMap = this[view] ?: BookingsFlatMap.obtain().also { put(view, it) }
            flatMap.flags = flatMap.flags or 1
        }
    }

    // Runs the Realm operation selected by kind.
    override fun apply(realm: Realm): Any {
        // Kinds 0 to 21 map to named methods; any other value, negatives included, falls through
        // to syncSystemSettings. The trailing !! requires a non-null result. Unit-returning
        // methods pass, but a null result cast from a transaction, such as mapRoomInfo's, throws
        // NullPointerException.
        return when (kind) {
            0 -> syncColleague(realm)
            1 -> syncCountries(realm)
            2 -> syncFloors(realm)
            3 -> syncGroups(realm)
            4 -> syncLocations(realm)
            5 -> syncProfileSections(realm)
            6 -> mapNorteVexReservedDesk(realm)
            7 -> syncSearchableAttributes(realm)
            8 -> writeOperation(realm)
            9 -> syncWsTypes(realm)
            10 -> syncDefaultSettings(realm)
            11 -> queryLocations(realm)
            12 -> queryFloors(realm)
            13 -> queryLocationsByCountry(realm)
            14 -> queryRoomBookingsWithFilters(realm)
            15 -> mapRoomBookingQueryResult(realm)
            16 -> queryRoomBookingsForDay(realm)
            17 -> mapRoomInfo(realm)
            18 -> queryRoomWithFavouriteInfo(realm)
            19 -> queryRooms(realm)
            20 -> queryRoomWithFavourite(realm)
            21 -> querySearchableAttributes(realm)
            else -> syncSystemSettings(realm)
        }!!
    }

    /**
     * Stores the post transformer and sets bit 8. A second call for the same holder overwrites the
     * earlier transformer.
     */
    fun setPostItem(item: ViewRegion, operation: RealmTransformer) {
        (state as l_2<ViewRegion, BookingsFlatMap>).apply {
            val flatMap = this[item] ?: BookingsFlatMap.obtain().also { put(item, it) }
            flatMap.postInfo = operation
            flatMap.flags = flatMap.flags or 8
        }
    }

    /**
     * Counterpart of setPostItem for bit 4 and preInfo. consumeFlag(item, 4) later hands this
     * transformer back exactly once.
     */
    fun setPreItem(item: ViewRegion, operation: RealmTransformer) {
        (state as l_2<ViewRegion, BookingsFlatMap>).apply {
            val flatMap = this[item] ?: BookingsFlatMap.obtain().also { put(item, it) }
            flatMap.preInfo = operation
            flatMap.flags = flatMap.flags or 4
        }
    }

    /**
     * Runs RealmTask2 with code 4 inside an explicit transaction and returns its result cast to
     * RoomInfo?. The same begin, call, then commit-or-cancel shape recurs in every other
     * RealmTask2 method, with different codes and casts.
     */
    fun mapRoomInfo(realm: Realm): RoomInfo? {
        val repository = payload as RoomRepository
        val info = state as RoomInfo
        // use closes the Realm when the block exits, whether normally or by exception, so the
        // caller's instance is finished after this call.
        return realm.use {
            val transaction = RealmTask2(4, repository, info, realm)
            // The transaction opens before call so that the task's writes run inside it. Commit
            // runs only if call returns without throwing.
            realm.beginTransaction()
            val result = try {
                transaction.call().also { realm.commitTransaction() }
            } catch (e: Exception) {
                // cancel runs only while a transaction is still open. The cause is then rethrown
                // as RepositoryException, with a fixed message when the original exception has
                // none.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            result as RoomInfo?
        }
    }

    /**
     * Same transaction shape as mapRoomInfo, using RealmTask2 code 3 with the repository and the
     * booking, and returning RoomBooking?.
     */
    fun mapRoomBookingQueryResult(realm: Realm): RoomBooking? {
        val repository = payload as RoomBookingRepository
        val booking = state as RoomBooking
        return realm.use {
            val transaction = RealmTask2(3, repository, booking, realm)
            realm.beginTransaction()
            val result = try {
                transaction.call().also { realm.commitTransaction() }
            } catch (e: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            result as RoomBooking?
        }
    }

    /**
     * Reads without a transaction. A null date skips the filter, so every stored booking is
     * mapped.
     */
    fun queryRoomBookingsForDay(realm: Realm): Collection<*> {
        val date = payload as Date?
        val repository = state as RoomBookingRepository
        return realm.use {
            val query = realm.where(DBRoomBooking::class.java)
            if (date != null) {
                query.j("timeToUtc", date)
            }
            // Each row goes through SwitchFunction(repository, 5), and rows that map to null are
            // dropped. An empty result goes straight to a fresh empty list.
            query.findAll().run {
                if (isEmpty()) emptyList<Any>()
                else asSequence().map(SwitchFunction(repository, 5)).filterNotNull().toList()
            }
        }
    }

    /**
     * Looks up the room info and its favourite/recents record by the same id; either may be null.
     * Both go to the repository's toRoomDetails extension, and a null result from it becomes
     * Optional.absent().
     */
    fun queryRoomWithFavouriteInfo(realm: Realm): Optional<*> {
        val id = payload as String?
        val repository = state as RoomRepository
        return realm.use {
            val info = realm.where(DBRoomInfo::class.java)
                .equalTo("id", id)
                .findFirst()
            val favourite = realm.where(DBFavouriteAndRecents::class.java)
                .equalTo("id", id)
                .findFirst()
            Optional.fromNullable(with(repository) { info.toRoomDetails(favourite) })
        }
    }

    /**
     * Same lookup as queryRoomWithFavouriteInfo, but against DBRoom, converted by
     * RoomRepository2.toRoom with true as its third argument.
     */
    fun queryRoomWithFavourite(realm: Realm): Optional<*> {
        val id = payload as String?
        val repository = state as RoomRepository2
        return realm.use {
            val room = realm.where(DBRoom::class.java)
                .equalTo("id", id)
                .findFirst()
            val favourite = realm.where(DBFavouriteAndRecents::class.java)
                .equalTo("id", id)
                .findFirst()
            Optional.fromNullable(RoomRepository2.toRoom(repository, room, true, favourite))
        }
    }

    /**
     * Transaction shape with RealmTask2 code 2 over the booking collection and repository; the
     * result is cast to List<*>?.
     */
    fun queryRoomBookingsWithFilters(realm: Realm): List<*>? {
        val bookings = payload as Collection<*>
        val repository = state as RoomBookingRepository
        return realm.use {
            val transaction = RealmTask2(2, bookings, repository, realm)
            realm.beginTransaction()
            val result = try {
                transaction.call().also { realm.commitTransaction() }
            } catch (e: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            result as List<*>?
        }
    }

    /**
     * Transaction shape with RealmTask2 code 5 over the room collection; the result is cast to
     * Collection<*>?.
     */
    fun queryRooms(realm: Realm): Collection<*>? {
        val rooms = payload as Collection<*>
        val repository = state as RoomRepository2
        return realm.use {
            val transaction = RealmTask2(5, rooms, repository, realm)
            realm.beginTransaction()
            val result = try {
                transaction.call().also { realm.commitTransaction() }
            } catch (e: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            result as Collection<*>?
        }
    }

    fun mapNorteVexReservedDesk(realm: Realm): Any {
        val desks = payload as NorteVexReservedDesks
        val repository = state as TeamRepository
        return realm.use {
            // Update-or-create keyed by norteVexId. The existing record is returned when found,
            // otherwise Unit.
            val records = realm.where(DBRNorteVexReservedDeskRecords::class.java)
                .equalTo("norteVexId", desks.norteVexId)
                .findFirst()
            if (records != null) {
                RealmTransactions.execute(realm, GroupRealmTask(3, records, desks, repository))
                records
            } else {
                RealmTransactions.execute(realm, GroupRealmTask(4, realm, desks, repository))
                Unit
            }
        }
    }

    /**
     * Transaction shape with RealmTask2 code 6 over the attribute collection.
     */
    fun querySearchableAttributes(realm: Realm): List<*>? {
        val attributes = payload as Collection<*>
        val repository = state as SearchableAttributeRepository
        return realm.use {
            val transaction = RealmTask2(6, attributes, repository, realm)
            realm.beginTransaction()
            val result = try {
                transaction.call().also { realm.commitTransaction() }
            } catch (e: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            result as List<*>?
        }
    }

    /**
     * Upsert matched on both id and wsTypeID, so a record with the same id but another wsTypeID
     * does not match and leads to creation. Returns the existing record when it was updated and
     * Unit when one was created.
     */
    fun syncSearchableAttributes(realm: Realm): Any {
        val attributes = payload as SearchableAttributes
        return realm.use {
            val found = realm.where(DBRSearchableAttributes::class.java)
                .equalTo("id", attributes.id)
                .equalTo("wsTypeID", attributes.wsTypeId)
                .findFirst()
            if (found != null) {
                RealmTransactions.execute(realm, RealmWriteTask(14, found, attributes))
                found
            } else {
                RealmTransactions.execute(realm, RealmWriteTask(15, realm, attributes))
                Unit
            }
        }
    }

    /**
     * Floors are matched through the link path wsType.location.id, so only floors whose wsType
     * sits under that location are returned. Each is mapped by SwitchFunction(repository, 3), and
     * nulls are dropped.
     */
    fun queryFloors(realm: Realm): Collection<*> {
        val locationId = payload as String?
        val repository = state as LocationRepository2
        return realm.use {
            realm.where(DBFloor::class.java)
                    .equalTo("wsType.location.id", locationId)
                    .findAll().run {
                        asSequence()
                                .map(SwitchFunction(repository, 3))
                                .filterNotNull().toList()
                    }
        }
    }

    /**
     * Transaction shape with RealmTask2 code 1 over the location collection.
     */
    fun queryLocations(realm: Realm): List<*>? {
        val locations = payload as Collection<*>
        val repository = state as LocationRepository2
        return realm.use {
            val transaction = RealmTask2(1, locations, repository, realm)
            realm.beginTransaction()
            val result = try {
                transaction.call().also { realm.commitTransaction() }
            } catch (e: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            result as List<*>?
        }
    }

    /**
     * Walks from country to location using the wsType's own references and throws
     * IllegalArgumentException if either is missing. It then upserts the wsType: code 17 gets the
     * found record, and code 18 gets dbLocation when there is no match. The parent country is
     * returned either way.
     */
    fun syncWsTypes(realm: Realm): DBRCountry {
        val wsType = payload as WSType2
        return realm.use {
            val countryId = wsType.location.country.id
            val country = realm.where(DBRCountry::class.java).equalTo("id", countryId).findFirst()
                ?: throw IllegalArgumentException("Country could not be found for id - " + wsType.location.country.id)
            val location = wsType.location
            val id = location.id
            // The location is searched only within this country's locations list, so a location id
            // stored under another country is not found.
            val dbLocation = country.locations.where().equalTo("id", id).findFirst()
                ?: throw IllegalArgumentException("Location could not be found for id - " + location.id)
            val dbWsType = dbLocation.wsTypes.where().equalTo("id", wsType.id).findFirst()
            if (dbWsType != null) RealmTransactions.execute(
                realm,
                RealmWriteTask(17, dbWsType, wsType)
            )
            else RealmTransactions.execute(
                realm,
                RealmWriteTask(18, dbLocation, wsType)
            )
            country
        }
    }

    /**
     * Transaction shape with RealmTask2 code 0. Nothing is returned, so apply receives Unit.
     */
    fun syncDefaultSettings(realm: Realm) {
        val repository = payload as LocalStorageRepository
        val settings = state as DefaultSetting2
        realm.use {
            val transaction = RealmTask2(0, repository, settings, realm)
            realm.beginTransaction()
            try {
                transaction.call()
                realm.commitTransaction()
            } catch (e: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
        }
    }

    /**
     * Same as syncDefaultSettings with RealmTask2 code 7. apply reaches it for kind 22 and for
     * every kind it does not list.
     */
    fun syncSystemSettings(realm: Realm) {
        val repository = payload as SystemSettingsRepository
        val settings = state as SystemSettings2
        realm.use {
            val transaction = RealmTask2(7, repository, settings, realm)
            realm.beginTransaction()
            try {
                transaction.call()
                realm.commitTransaction()
            } catch (e: Exception) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
        }
    }

    /**
     * Locations are matched on the country.id link and mapped through SwitchFunction(repository,
     * 4), with nulls dropped.
     */
    fun queryLocationsByCountry(realm: Realm): List<*> {
        val countryId = payload as String?
        val repository = state as CountryRepository
        return realm.use {
            realm.where(DBLocation::class.java)
                    .equalTo("country.id", countryId).findAll().run {
                        asSequence()
                                .map(SwitchFunction(repository, 4))
                                .filterNotNull().toList()
                    }
        }
    }

    /**
     * Requires the country to exist, then upserts the location within its locations list. Code 10
     * gets the match, code 11 gets the country otherwise, and the country is returned.
     */
    fun syncLocations(realm: Realm): DBRCountry {
        val location = payload as Location
        return realm.use {
            val countryId = location.country.id
            val country = realm.where(DBRCountry::class.java)
                    .equalTo("id", countryId).findFirst()
                ?: throw IllegalArgumentException("Country could not be found for id - " + location.country.id)
            country.locations.where().equalTo("id", location.id).findFirst().run {
                if (this != null) RealmTransactions.execute(
                    realm,
                    RealmWriteTask(10, this, location)
                )
                else RealmTransactions.execute(
                    realm,
                    RealmWriteTask(11, country, location)
                )
            }
            country
        }
    }

    /**
     * Resolves country, location and wsType in turn, throwing IllegalArgumentException that names
     * the first missing id. The group is then updated through GroupRealmTask code 0 when found, or
     * handed to RealmWriteTask code 7 with the wsType when not.
     */
    fun syncGroups(realm: Realm): DBRCountry {
        val group = payload as Group
        return realm.use {
            val countryId = group.wsType.location.country.id
            val country = realm.where(DBRCountry::class.java)
                    .equalTo("id", countryId)
                    .findFirst()
                ?: throw IllegalArgumentException("Country could not be found for id - " + group.wsType.location.country.id)
            val id = group.wsType.location.id
            val location = country.locations.where().equalTo("id", id)
                    .findFirst()
                ?: throw IllegalArgumentException("Location could not be found for id - " + group.wsType.location.id)
            val wsTypeId = group.wsType.id
            val wsType = location.wsTypes.where()
                    .equalTo("id", wsTypeId).findFirst()
                ?: throw IllegalArgumentException("WsType could not be found for id - " + group.wsType.id)
            val dbGroup = wsType.groups.where()
                    .equalTo("id", group.id)
                    .findFirst()
            when (dbGroup) {
                null -> RealmTransactions.execute(
                    realm,
                    RealmWriteTask(7, wsType, group)
                )
                else -> RealmTransactions.execute(
                    realm,
                    GroupRealmTask(0, dbGroup, group, wsType)
                )
            }
            country
        }
    }

    /**
     * Resolves country, location and wsType the same way syncGroups does. A missing group is not
     * an error here: nothing is written and the country is still returned.
     */
    fun syncFloors(realm: Realm): DBRCountry {
        val floor = payload as Floor
        return realm.use {
            val countryId = floor.group.wsType.location.country.id
            val country = realm.where(DBRCountry::class.java)
                    .equalTo("id", countryId)
                    .findFirst()
                ?: throw IllegalArgumentException("Country could not be found for id - " + floor.group.wsType.location.country.id)
            val id = floor.group.wsType.location.id
            val location = country.locations.where().equalTo("id", id)
                    .findFirst()
                ?: throw IllegalArgumentException("Location could not be found for id - " + floor.group.wsType.location.id)
            val wsTypeId = floor.group.wsType.id
            val wsType = location.wsTypes.where().equalTo("id", wsTypeId)
                    .findFirst()
                ?: throw IllegalArgumentException("Group could not be found for id - " + floor.group.id)
            val groupId = floor.group.id
            val group = wsType.groups.where()
                    .equalTo("id", groupId)
                    .findFirst()
            if (group != null) {
                // The floor is matched on its id together with its group and wsType ids, all taken
                // from the incoming floor. Code 4 updates a match; otherwise code 5 is given the
                // group.
                val dbFloor = group.floors.where().equalTo("id", floor.id)
                        .equalTo("group.id", floor.group.id)
                        .equalTo("group.wsType.id", floor.group.wsType.id)
                        .findFirst()
                when (dbFloor) {
                    null -> RealmTransactions.execute(
                        realm,
                        RealmWriteTask(5, group, floor)
                    )
                    else -> RealmTransactions.execute(
                        realm,
                        RealmWriteTask(4, dbFloor, floor)
                    )
                }
            }
            country
        }
    }

    /**
     * Top of the hierarchy, so no parent is checked. The found record goes to code 2 and the Realm
     * to code 3. The return value is the record or Unit, so a newly created record is not
     * available from it.
     */
    fun syncCountries(realm: Realm): Any {
        val country = payload as Country
        return realm.use {
            val found = realm.where(DBRCountry::class.java)
                    .equalTo("id", country.id)
                    .findFirst()
            if (found != null) {
                RealmTransactions.execute(realm, RealmWriteTask(2, found, country))
                found
            } else {
                RealmTransactions.execute(realm, RealmWriteTask(3, realm, country))
                Unit
            }
        }
    }

    /**
     * Upsert keyed on id alone: code 12 gets the found record and code 13 gets the Realm. Returns
     * the record or Unit.
     */
    fun syncProfileSections(realm: Realm): Any {
        val sections = payload as ProfileSections
        return realm.use {
            val found = realm.where(DBRProfileSections::class.java).equalTo("id", sections.id).findFirst()
            if (found != null) {
                RealmTransactions.execute(realm, RealmWriteTask(12, found, sections))
                found
            } else {
                RealmTransactions.execute(realm, RealmWriteTask(13, realm, sections))
                Unit
            }
        }
    }

    /**
     * Runs GroupRealmTask code 5 through RealmTransactions, using the repository and records set
     * by the kind-8 constructor. It returns whatever execute returns.
     */
    fun writeOperation(realm: Realm): Any? {
        return realm.use {
            RealmTransactions.execute(
                realm, GroupRealmTask(5, realm, state as TeamRepository, payload as TeamRecords)
            )
        }
    }

    /**
     * Colleagues are matched on the stored userId field against the domain id. Code 0 updates a
     * match and code 1 creates a new one.
     */
    fun syncColleague(realm: Realm): Any {
        val colleague = payload as Colleague
        return realm.use {
            val found = realm.where(DBRColleague::class.java).equalTo("userId", colleague.id).findFirst()
            if (found != null) {
                RealmTransactions.execute(realm, RealmWriteTask(0, found, colleague))
                found
            } else {
                RealmTransactions.execute(realm, RealmWriteTask(1, realm, colleague))
                Unit
            }
        }
    }

    /**
     * Returns one of the two transformer bits and clears it. Only 4 (preInfo) and 8 (postInfo) are
     * accepted; any other flag whose bit is set throws, after that bit has already been cleared.
     * An unknown view, or a bit that is not set, returns null.
     */
    fun consumeFlag(
        view: ViewRegion,
        flag: Int
    ): RealmTransformer? {
        (state as l_2<ViewRegion, BookingsFlatMap>).run {
            val index = indexOfKey(view)
            if (index < 0) return null
            val flatMap = valueAt(index)
            if (flatMap != null) {
                if ((flatMap.flags and flag) != 0) {
                    flatMap.flags = flatMap.flags and flag.inv()
                    val result: RealmTransformer?
                    when (flag) {
                        4 -> {
                            result = flatMap.preInfo
                        }
                        8 -> {
                            result = flatMap.postInfo
                        }
                        else -> throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    // 0xc covers bits 4 and 8. Once neither transformer is pending, the entry is
                    // removed even if bit 1 is still set. With flags 5, consuming 4 leaves 1, and
                    // 1 and 0xc is 0, so the entry goes. With flags 12, consuming 4 leaves 8, so
                    // the entry stays.
                    if ((flatMap.flags and 0xc) == 0) {
                        // Fields are reset before release so that a pooled instance carries no
                        // stale flags or transformers.
                        removeAt(index)
                        flatMap.flags = 0
                        flatMap.preInfo = null
                        flatMap.postInfo = null
                        BookingsFlatMap.pool.release(flatMap)
                    }

                    return result
                }
            }
            return null
        }
    }

    /**
     * Clears only bit 1. The entry stays in the map even if its flags become 0, until consumeFlag
     * or removeEntry drops it.
     */
    fun clearFlag(view: ViewRegion) {
        (state as l_2<ViewRegion, BookingsFlatMap>).get(view)?.also {
            it.flags = it.flags and 1.inv()
        }
    }

    /**
     * Fixed at construction. It selects the Realm operation in apply and the clearing branch in
     * clear2.
     */
    @JvmField
    val kind: Int

    /**
     * The backward identity scan removes at most one sparse-array slot: the highest-index slot
     * holding this exact instance. The map entry is then removed and recycled the same way as in
     * consumeFlag.
     */
    fun removeEntry(view: ViewRegion) {
        for (i in (payload as e_2<ViewRegion>).size() - 1 downTo 0) {
            if (view === (payload as e_2<ViewRegion>).valueAt(i)) {
                (payload as e_2<ViewRegion>).run {
                    // removeAt marks the slot as deleted, instead of shifting later
                    // elements.
                    removeAt(i)
                }
                break
            }
        }
        (state as l_2<ViewRegion, BookingsFlatMap>).remove(view)?.run {
            flags = 0
            preInfo = null
            postInfo = null
            BookingsFlatMap.pool.release(this)
        }
    }

    /**
     * Kind 0 empties both view-holder containers. Every other kind treats state as an optional
     * IntArray, resets each slot to -1 and drops payload.
     */
    fun clear2() {
        when (kind) {
            0 -> {
                (state as l_2<*, *>).clear()
                (payload as e_2<*>).clear()
            }
            else -> {
                (state as IntArray?)?.run {
                    Arrays.fill(this, -1)
                }
                this.payload = null
            }
        }
    }

    /**
     * Scans children from fromIndex toward toIndex, excluding toIndex, stepping by +1 or -1. The
     * first child that matches preferredBoundsFlag is returned at once; otherwise the result is
     * the last scanned child that matched acceptableBoundsFlag, or null. A flag of 0 disables that
     * check. For example, fromIndex 4 and toIndex -1 visit 4, 3, 2, 1 and 0, while equal indices
     * visit nothing.
     */
    fun findFirstVisibleChild(
        fromIndex: Int,
        toIndex: Int,
        preferredBoundsFlag: Int,
        acceptableBoundsFlag: Int
    ): View? {
        val callback = state as BookingSchedulers
        // callback.kind 0 measures along x, from paddingLeft to width minus paddingRight. Any
        // other kind measures along y, using the top and bottom padding.
        val preferredBoundsLeft: Int = when (callback.kind) {
            0 -> (callback.target as a_2).paddingLeft
            else -> (callback.target as a_2).paddingTop
        }
        val preferredBoundsRight: Int = when (callback.kind) {
            0 -> (callback.target as a_2).let { it.width - it.paddingRight }
            else -> (callback.target as a_2).let { it.height - it.paddingBottom }
        }
        val direction = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var i = fromIndex
        while (i != toIndex) {
            val child = when (callback.kind) {
                0 -> (callback.target as a_2).getChildAt(i)!!
                else -> (callback.target as a_2).getChildAt(i)!!
            }
            // The shared BookingsViewState is rewritten for each child, and its flags are switched
            // between the two checks, so each boundsMatch call sees this child's extents.
            val childStart = callback.getStartWithMargin(child)
            val childEnd = callback.getEndWithMargin(child)
            (payload as BookingsViewState).apply {
                this.boundsStart = preferredBoundsLeft
                this.boundsEnd = preferredBoundsRight
                this.childStart = childStart
                this.childEnd = childEnd
            }
            if (preferredBoundsFlag != 0) {
                (payload as BookingsViewState).flags = preferredBoundsFlag
                if ((payload as BookingsViewState).boundsMatch()) {
                    return child
                }
            }
            if (acceptableBoundsFlag != 0) {
                (payload as BookingsViewState).flags = acceptableBoundsFlag
                if ((payload as BookingsViewState).boundsMatch()) {
                    acceptableMatch = child
                }
            }
            i += direction
        }
        return acceptableMatch
    }

    /**
     * Removes the item at exactly position and then the first item, in list order, whose position
     * is at or after it. It then resets table slots from position up to just past that second
     * item. Returns -1 when there is no table or position lies outside it; otherwise returns the
     * exclusive end of the reset range.
     */
    fun trimFrom(position: Int): Int {
        return if (state == null) {
            -1
        } else {
            if (position >= (state as IntArray).size) {
                return -1
            } else {
                var removedItemPos = -1
                (payload as MutableList<PositionItem>?)?.run {
                    var match: PositionItem? = null
                    // The scan runs backward, so with duplicates the last item at this position is
                    // the one removed.
                    for (i in this.size - 1 downTo 0) {
                        val item = this[i]
                        if (item.position == position) {
                            match = item
                            break
                        }
                    }
                    if (match != null) {
                        this.remove(match)
                    }

                    val count = this.size
                    var idx = -1
                    for (i in 0 until count) {
                        if (this[i].position >= position) {
                            idx = i
                            break
                        }
                    }

                    if (idx != -1) {
                        val removed: PositionItem = this.removeAt(idx)
                        removedItemPos = removed.position
                    }
                }

                // When no second item was found, every slot from position to the end is reset and
                // the full size is returned.
                if (removedItemPos == -1) {
                    Arrays.fill(state as IntArray?, position, (state as IntArray).size, -1)
                    (state as IntArray).size
                } else {
                    // Example: with size 11 and items at 2, 3 and 7, trimFrom(3) drops 3, then
                    // drops 7, giving removedItemPos 8. Slots 3 to 7 become -1, and 8 is returned.
                    removedItemPos += 1
                    // min keeps the fill inside the array when the removed item's position is at
                    // or past the last index.
                    val newSize = Math.min(removedItemPos, (state as IntArray).size)
                    Arrays.fill(state as IntArray?, position, newSize, -1)
                    newSize
                }
            }
        }
    }

    /**
     * Guarantees that the table size exceeds requiredCapacity. A null table becomes
     * max(requiredCapacity, 10) + 1 slots of -1, so ensureCapacity(3) allocates 11. A full table
     * doubles until it exceeds the request: size 11 with a request of 30 gives 22, then 44. Old
     * slots are copied and new ones set to -1.
     */
    fun ensureCapacity(requiredCapacity: Int) {
        if (state == null) {
            val newLength: Int = Math.max(requiredCapacity, 10) + 1
            state = IntArray(newLength)
            Arrays.fill(state as IntArray, -1)
        } else if (requiredCapacity >= (state as IntArray).size) {
            val oldSize: Int = (state as IntArray).size
            var newLength = (state as IntArray).size * 2
            while (newLength <= requiredCapacity) {
                newLength *= 2
            }
            val newArray = IntArray(newLength)
            System.arraycopy(state, 0, newArray, 0, oldSize)
            state = newArray
            Arrays.fill(state as IntArray, oldSize, (state as IntArray).size, -1)
        }
    }

    /**
     * Loads the same parent and child extents as findFirstVisibleChild into the shared
     * BookingsViewState and evaluates one fixed flag set. Those values remain in the shared state
     * afterwards.
     */
    fun isChildOutOfBounds(child: View): Boolean {
        val boundFlags = payload as BookingsViewState
        val callback = state as BookingSchedulers
        val parentStart = when (callback.kind) {
            0 -> (callback.target as a_2).paddingLeft
            else -> (callback.target as a_2).paddingTop
        }
        val parentEnd = when (callback.kind) {
            0 -> (callback.target as a_2).width - (callback.target as a_2).paddingRight
            else -> (callback.target as a_2).height - (callback.target as a_2).paddingBottom
        }
        val childStart = callback.getStartWithMargin(child)
        val childEnd = callback.getEndWithMargin(child)
        boundFlags.boundsStart = parentStart
        boundFlags.boundsEnd = parentEnd
        boundFlags.childStart = childStart
        boundFlags.childEnd = childEnd
        // Fixed flag combination checked against the parent's padded bounds
        boundFlags.flags = 24579
        return boundFlags.boundsMatch()
    }

    /**
     * Opens len empty slots at idx and shifts tracked items at or after idx up by len. Does
     * nothing when there is no table or idx lies outside it.
     */
    fun insertGap(idx: Int, len: Int) {
        if (state != null && idx < (state as IntArray).size) {
            val newCount = idx + len
            // Growing so that the size exceeds idx + len keeps the copy length, size - idx - len,
            // positive.
            ensureCapacity(newCount)

            // Slots shift right by len within the current size, so the last len values are lost.
            // Example: size 11, idx 2 and len 3 move slots 2..7 to 5..10, discard the old 8..10,
            // and reset 2..4.
            System.arraycopy(
                state,
                idx,
                state,
                newCount,
                (state as IntArray).size - idx - len
            )

            Arrays.fill(state as IntArray?, idx, newCount, -1)
            (payload as List<PositionItem>?)?.run {
                for (i in size - 1 downTo 0) {
                    val item = this[i]
                    val itemStart = item.position
                    if (itemStart >= idx) {
                        item.position = itemStart + len
                    }
                }
            }
        }
    }

    /**
     * Inverse of insertGap: closes len slots at idx, removes items whose position lies in [idx,
     * idx + len), and moves later items down by len.
     */
    fun removeGap(idx: Int, len: Int) {
        when (state) {
            null -> {}
            else -> {
                if (idx < ((state as IntArray).size)) {
                val newCount = idx + len
                // Growing first keeps the copy length positive and keeps the source start, idx +
                // len, inside the table.
                ensureCapacity(newCount)
                val oldStart = idx + len

                // Example: size 11, idx 2 and len 3 copy slots 5..10 to 2..7 and reset 8..10. An
                // item at 4 is removed, and an item at 9 becomes 6.
                System.arraycopy(
                    state,
                    oldStart,
                    state,
                    idx,
                    (state as IntArray).size - idx - len
                )

                Arrays.fill(
                        state as IntArray,
                        (state as IntArray).size - len,
                    (state as IntArray).size,
                        -1
                )
                (payload as MutableList<PositionItem>?)?.also {
                    for (i in it.size - 1 downTo 0) {
                        val item = it[i]
                        val itemStart = item.position
                        if (itemStart >= idx) {
                            if (itemStart < newCount) {
                                it.removeAt(i)
                            } else {
                                item.position = itemStart - len
                            }
                        }
                    }
                }

            }
            }
        }

    }
}
