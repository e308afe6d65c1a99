/*
 * Rx access to the app's local Realm data for bookings, desks, locations, teams, team days and
 * user offices. Each public method wraps a query or change object around the Realm stream from
 * RealmSource. One-off reads go through firstElement to a Maybe or through singleOrError to a
 * Single. Live reads flatMap every Realm that stream emits. Saves and deletes run inside map and
 * drop the result. The mapping helpers convert stored rows to domain objects, and for teams in
 * both directions.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.data.mapping.RealmTask
import app.data.mapping.RealmTransformer
import app.model.Booking
import app.model.FloorPlan
import app.model.NorteVexRecords
import app.model.UserOfficeRecords
import app.search.DeskBookingOperations
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location
import com.google.common.base.Optional
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDesk
import com.ixrania.condeco.storage.realm.DBRProfileSections
import com.ixrania.condeco.storage.realm.DBRColleague
import com.ixrania.condeco.storage.realm.DBRTeamMember
import com.ixrania.condeco.storage.realm.DBRTeamRecords
import io.reactivex.rxjava3.core.Completable
import app.model.GroupDeskSettings
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.model.DeskAttribute
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.storage.realm.DBRFloorResources
import io.realm.Realm
import io.realm.RealmQuery
import java.util.Date

/**
 * Realm-backed local store. Every operation starts from realm.observeRealm() and subscribes on
 * one shared scheduler, so nothing runs until a caller subscribes.
 */
open class TeamRepository
    (context: Context, secureKeyProvider: ContextHolder) {
    // The one RealmSource this repository creates. The getters cache, source and dataSource return
    // this same object, so all four names reach the same store.
    val realm: RealmSource = RealmSource(context, secureKeyProvider)
    val cache: RealmSource get() = realm
    val source: RealmSource get() = realm
    /** The realm the cancel-and-sync steps read the stored records from (BookingRepository). */
    val dataSource: RealmSource get() = realm
    // Read once at construction. SchedulerProvider resolves Schedulers.single() lazily and returns
    // that same scheduler every time, so every chain of every TeamRepository subscribes on one
    // shared thread, one task after another.
    val scheduler: Scheduler =
        SchedulerProvider.getScheduler()

    // The int attendance code written by updateTeamRecords (the enum ordinal, or 4 for hidden
    // members) is turned back through AttendanceType.toAttendanceType; the hide flag is copied as
    // stored.
    fun toTeamMember(member: DBRTeamMember): TeamMember {
        return TeamMember(
            userId = member.userId,
            firstName = member.firstName,
            lastName = member.lastName,
            email = member.email,
            attendanceType = AttendanceType.toAttendanceType(member.attendanceType),
            locationName = member.locationName,
            isHideDeskAndWorkStatus = member.isHideDeskAndWorkStatus
        )
    }

    // Creates a new row object on every call and copies the desk fields; it does not look up an
    // existing row with the same deskId.
    fun toDbNorteVexReservedDesk(desk: NorteVexDesk): DBRNorteVexReservedDesk {
        val dbDesk = DBRNorteVexReservedDesk()
        dbDesk.deskId = desk.deskId
        // Stored as the enum's ordinal, so reordering or inserting status constants changes what
        // already stored numbers mean.
        dbDesk.deskStatus = desk.deskStatus.ordinal
        dbDesk.deskName = desk.deskName
        dbDesk.userId = desk.userId
        dbDesk.firstName = desk.firstName
        dbDesk.lastName = desk.lastName
        return dbDesk
    }

    fun toTeamRecords(records: DBRTeamRecords?): TeamRecords? {
        // Null records, or a null member list, give an empty list here; otherwise each stored
        // member goes through toTeamMember in list order.
        val members = records?.teamMembers?.map { toTeamMember(it) } ?: emptyList()
        // Null stored records give null rather than an empty TeamRecords, so callers must handle
        // both a team with no members and no team at all.
        return if (records != null) {
            TeamRecords(members, records.teamId, records.isDefaultTeam, records.teamName)
        } else {
            null
        }
    }

    // Copies id, name and default flag onto dbRecords, then for each domain member reuses or
    // creates a DBRTeamMember, overwrites all its fields and appends it to dbRecords.teamMembers.
    fun updateTeamRecords(dbRecords: DBRTeamRecords, teamRecords: TeamRecords, realmInstance: Realm) {
        dbRecords.teamId = teamRecords.teamId
        dbRecords.teamName = teamRecords.teamName
        dbRecords.isDefaultTeam = teamRecords.isDefaultTeam
        teamRecords.teamMembers.map { member ->
            val dbMembers = dbRecords.teamMembers
            val query: RealmQuery<DBRTeamMember> = realmInstance.where(DBRTeamMember::class.java)
            query.e("userId", member.userId)
            // Reuse the stored member with this user id, or create a new one
            val dbMember = query.i() ?: DBRTeamMember()
            dbMember.userId = member.userId
            dbMember.firstName = member.firstName
            dbMember.lastName = member.lastName
            dbMember.email = member.email
            // Members whose status is hidden are stored with attendance code 4
            dbMember.attendanceType = if (member.isHideDeskAndWorkStatus) 4 else member.attendanceType.ordinal
            dbMember.locationName = member.locationName
            dbMember.isHideDeskAndWorkStatus = member.isHideDeskAndWorkStatus
            dbMembers.add(dbMember)
        }
    }

    // firstElement keeps only the first Realm, so LocationLookup runs once with both ids and at
    // most one Location comes out; later changes are not seen.
    fun fetchFirstInRange(countryId: Int, locationId: Int): Maybe<Location> {
        return realm.observeRealm().firstElement()
            .flatMap(LocationLookup(countryId, locationId))
            .subscribeOn(scheduler)
    }

    // Plain flatMap: DeskViewState runs for every emitted Realm and the inner Observables are
    // merged, ending only when all of them and the upstream complete.
    fun observeFloorBookings(floorId: Int): Observable<Optional<FloorPlan>> {
        return realm.observeRealm().flatMap(DeskViewState(floorId, this))
            .subscribeOn(scheduler)

    }

    // Live stream: RealmQueryObservable gets the start date and the repository for each emitted
    // Realm.
    fun observeBookingsFrom(start: Date): Observable<List<Booking>> {
        return (realm.observeRealm().flatMap(RealmQueryObservable(start, this)) as Observable<List<Booking>>)
            .subscribeOn(scheduler)
    }

    // One-shot read: NorteVexRecordsFunction with first argument 0 is applied to the first Realm
    // only, and its result is cast to a Maybe of TeamMember lists.
    fun fetchFirstDesk(): Maybe<List<TeamMember>> {
        return realm.observeRealm().firstElement()
            .flatMap(NorteVexRecordsFunction(0, this) as Function<Realm, Maybe<List<TeamMember>>>)
            .subscribeOn(scheduler)

    }

    fun observeAllDesks(): Observable<List<NorteVexDesk>> {
        return realm.observeRealm().flatMap(BookingTypes(this))
            .subscribeOn(scheduler)
    }

    // RealmQueryMapper gets the start date and the number 3 but not the repository, unlike most
    // functions here.
    fun fetchFirstFrom(start: Date): Maybe<List<UserOfficeRecords>> {
        return realm.observeRealm().firstElement()
            .flatMap(RealmQueryMapper(start, 3) as Function<Realm, Maybe<List<UserOfficeRecords>>>)
            .subscribeOn(scheduler)
    }

    /** The stored user office records from [start] on, again after each change (DateQueryEmitter kind 2). */
    fun observeRecordsFrom(start: Date): Observable<List<UserOfficeRecords>> {
        return (realm.observeRealm().flatMap(WsTypeObservableFunction(start, this) as Function<Realm, Observable<List<UserOfficeRecords>>>))
            .subscribeOn(scheduler)
    }

    // Same chain as observeForLocation: GroupSyncMapper with the two ids over every emitted Realm.
    fun observeInRange(
        countryId: Int,
        locationId: Int
    ): Observable<Any> {
        return realm.observeRealm()
            .flatMap(GroupSyncMapper(countryId, locationId, this) as Function<Realm, Observable<Any>>)
            .subscribeOn(scheduler)
    }

    // ignoreElements completes only when observeRealm completes; if that stream emits several
    // Realms, the function runs once per Realm and the first failure ends the Completable with its
    // error. The other map-based writes and deletes below behave the same way.
    fun saveBookings(bookings: Collection<Booking>): Completable {
        // The write runs inside map, and ignoreElements drops its result, so callers see only
        // completion or an error. The last argument selects the RealmTransactionFunction kind: 0 for
        // bookings, 2 for team day records, 3 for user office records.
        return realm.observeRealm().map(RealmTransactionFunction(bookings, this, 0))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    // RealmTask here is the imported app.data.mapping class, not the Callable of that name in this
    // package, because an explicit import takes precedence.
    fun saveColleague(colleague: Colleague): Completable {
        return realm.observeRealm().map(RealmTask(0, colleague, this) as Function<Realm, Any>)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    // DeskBookingOperations from app.search is given the code 7, the floor, the repository and the
    // floor plan.
    fun saveFloorPlan(
        floor: Floor,
        floorPlan: FloorPlan
    ): Completable {
        return realm.observeRealm().map(DeskBookingOperations(7, floor, this, floorPlan))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    fun saveNorteVexRecords(norteVexRecords: Collection<NorteVexRecords>): Completable {
        return realm.observeRealm()
            .map(RealmTransactionFunction(norteVexRecords, this, 2))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    // The same imported RealmTask as saveColleague, built through its repository-and-team
    // constructor.
    fun saveTeamRecords(teamRecords: TeamRecords): Completable {
        return realm.observeRealm().map(RealmTask(this, teamRecords) as Function<Realm, Any>)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    fun saveUserOfficeRecords(userOfficeRecords: Collection<UserOfficeRecords>): Completable {
        return realm.observeRealm()
            .map(RealmTransactionFunction(userOfficeRecords, this, 3))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    fun deleteBooking(booking: Booking): Completable {
        return realm.observeRealm().map(BookingStep(booking, 0))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    // BookingsQuery is used as an object, so one shared instance serves every call; clearCache
    // delegates here.
    fun deleteBookings(): Completable {
        return realm.observeRealm().map(BookingsQuery)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    /** Drops the stored bookings before a full reload (BookingRepository.cancelBookingsAfter). */
    open fun clearCache(): Completable = deleteBookings()

    fun deleteFloors(): Completable {
        return realm.observeRealm().map(FloorClearer)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    /** Deletes the stored countries with all that is nested in them, before a new hierarchy is written. */
    fun clearAll(): Completable {
        return realm.observeRealm().map(CountryLoader)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    /** Deletes the recent colleagues the find-colleague screen offers. */
    fun clearRecentColleagues(): Completable {
        return realm.observeRealm().map(RecentColleaguesClearer)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    // Runs for every emitted Realm; compare clearFirstTeam, which acts on the first one only.
    fun deleteTeamRecords(): Completable {
        return realm.observeRealm().map(TeamRecordsLoader)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    // firstElement makes this act on the first Realm only and complete right after, even if
    // observeRealm keeps emitting; ignoreElement turns the Maybe into a Completable.
    fun clearFirstTeam(): Completable {
        return realm.observeRealm().firstElement()
            .map(TeamMapCleanup)
            .ignoreElement()
            .subscribeOn(scheduler)
    }

    fun clearFirstRecord(): Completable {
        return realm.observeRealm().firstElement()
            .map(TeamBookingMapCleanup)
            .ignoreElement()
            .subscribeOn(scheduler)
    }

    fun deleteTeamDays(): Completable {
        return realm.observeRealm().map(NorteVexRecordsQuery).ignoreElements()
            .subscribeOn(scheduler)
    }

    fun deleteUserOffices(): Completable {
        return realm.observeRealm().map(UserOfficeRecordsQuery).ignoreElements()
            .subscribeOn(scheduler)
    }

    fun deleteSelfCertifications(): Completable {
        return realm.observeRealm().map(SelfCertificationLoader).ignoreElements()
            .subscribeOn(scheduler)
    }

    // These four methods share one shape: each hands a DBR class to a new RealmTableClearer.
    fun deleteTeamMembers(): Completable =
        realm.observeRealm().map(RealmTableClearer(DBRTeamMember::class.java)).ignoreElements().subscribeOn(scheduler)

    fun clearUserNames(): Completable =
        realm.observeRealm().map(RealmTableClearer(DBRColleague::class.java)).ignoreElements().subscribeOn(scheduler)

    fun deleteProfileSections(): Completable =
        realm.observeRealm().map(RealmTableClearer(DBRProfileSections::class.java)).ignoreElements().subscribeOn(scheduler)

    fun deleteTeamBookings(): Completable =
        realm.observeRealm().map(RealmTableClearer(DBRNorteVexReservedDesk::class.java)).ignoreElements().subscribeOn(scheduler)

    fun bookingsBetween(
        startDate: Date,
        endDate: Date
    ): Single<List<Booking?>> {
        // singleOrError needs exactly one Realm: it fails with NoSuchElementException if
        // observeRealm completes empty and with IllegalArgumentException if it emits a second one.
        // BookingQuery runs only after observeRealm completes.
        return realm.observeRealm().singleOrError()
            .flatMap(BookingQuery(startDate, endDate))
            .subscribeOn(scheduler)
    }

    fun observeFrom(startDate: Date): Observable<List<NorteVexRecords>> {
        return (realm.observeRealm().flatMap(DateRecordsFactory(startDate, this)) as Observable<List<NorteVexRecords>>)
            .subscribeOn(scheduler)
    }

    // BookingResultMapper gets both ends of the range and the repository; unlike bookingsBetween,
    // this keeps listening instead of requiring one emission.
    fun observeRange(
        startDate: Date,
        endDate: Date
    ): Observable<List<NorteVexRecords>> {
        return realm.observeRealm().flatMap(BookingResultMapper(startDate, endDate, this))
            .subscribeOn(scheduler)
    }

    fun observeAllTeams(): Observable<List<TeamRecords>> {
        return realm.observeRealm().flatMap(RealmObservableFunction(this) as Function<Realm, Observable<List<TeamRecords>>>)
            .subscribeOn(scheduler)
    }

    /**
     * The state of desk [deskId] in the stored floor plans, which hold the day they were loaded
     * for ([day] names the day asked for); empty when no stored plan places the desk.
     */
    fun deskStatus(deskId: Int, day: Date): Maybe<ResourceCoordinates> {
        return realm.observeRealm().firstElement()
            .flatMap { stored ->
                stored.use {
                    // use closes the Realm when this block returns, so every field, the attribute
                    // list included, is copied into plain objects inside it; managed Realm objects
                    // cannot be read once their Realm is closed.
                    val resource = it.where(DBRFloorResources::class.java).equalTo("id", deskId).findFirst()
                    // With no stored resource for that id, the Maybe completes without a value
                    // instead of failing.
                    if (resource == null) {
                        Maybe.empty()
                    } else {
                        // Status codes at or past the end of DeskState.entries become Inactive: if
                        // DeskState had four constants, 2 maps to entries[2] while 4 or 9 map to
                        // Inactive. The int id is widened to Long.
                        Maybe.just(
                            ResourceCoordinates(
                                resource.id.toLong(), resource.xPos, resource.yPos,
                                if (resource.status >= DeskState.entries.size) DeskState.Inactive else DeskState.entries[resource.status],
                                resource.name, resource.attributes.map { attribute -> DeskAttribute(attribute.id, attribute.name) },
                                resource.isWorkplace, resource.wsTypeId, resource.wsTypeName, resource.isBestMatch
                            )
                        )
                    }
                }
            }
            .subscribeOn(scheduler)
    }

    /** The stored desk countries, again on every change (RecordEmitter kind 1). */
    fun observeCountries(): Observable<Any> {
        // Each time observeRealm emits, a new RecordEmitter built from code 1, the repository and
        // that Realm backs a new Observable.
        return realm.observeRealm().flatMap { Observable.create(RecordEmitter(1, this, it)) }
            .subscribeOn(scheduler)
    }

    /** The stored desk locations of a country, again on every change. */
    fun observeLocations(countryId: Int): Observable<Any> {
        return realm.observeRealm().flatMap(CountryLocationsFactory(countryId, this) as Function<Realm, Observable<Any>>)
            .subscribeOn(scheduler)
    }

    /** The stored desk groups of a location, again on every change. */
    fun observeGroups(countryId: Int, locationId: Int): Observable<Any> {
        // Same chain as observeByIds; both use RealmObservableFactory with the two ids.
        return realm.observeRealm().flatMap(RealmObservableFactory(countryId, locationId, this) as Function<Realm, Observable<Any>>)
            .subscribeOn(scheduler)
    }

    /** The stored work space types of a location, again on every change (RealmQueryEmitter kind 1). */
    fun observeForLocation(countryId: Int, locationId: Int): Observable<Any> {
        return realm.observeRealm().flatMap(GroupSyncMapper(countryId, locationId, this) as Function<Realm, Observable<Any>>)
            .subscribeOn(scheduler)
    }

    /** The stored floors of a desk group, again on every change. */
    fun observeFloors(countryId: Int, locationId: Int, groupId: Int): Observable<*> {
        return realm.observeRealm().flatMap(FloorsObservableFunction(countryId, locationId, groupId, this))
            .subscribeOn(scheduler)
    }

    // FloorPlanFunction gets the floor and 0, not the repository, and is applied to the first
    // Realm only.
    fun fetchFirstOnFloor(floor: Floor): Maybe<FloorPlan> {
        return realm.observeRealm().firstElement()
            .flatMap(FloorPlanFunction(floor, 0) as Function<Realm, Maybe<FloorPlan>>)
            .subscribeOn(scheduler)
    }

    fun fetchSingleReservation(
        countryId: Int,
        locationId: Int,
        wsTypeId: Int,
        groupId: Int
    ): Single<List<Floor>> {
        // Same exactly-one-emission rule as bookingsBetween.
        return realm.observeRealm().singleOrError()
            .flatMap(FloorListFunction(countryId, locationId, wsTypeId, groupId))
            .subscribeOn(scheduler)
    }

    // loadGroupSettings calls this with country, location and group ids in the teamId, deskId and
    // state positions.
    fun fetchFirstByIds(
        teamId: Int,
        deskId: Int,
        state: Int
    ): Maybe<Any> {
        // RealmTransformer from app.data.mapping gets the three ids and the code 1. The result is
        // typed Any, so loadGroupSettings casts it.
        return realm.observeRealm().firstElement()
            .flatMap(RealmTransformer(teamId, deskId, state, 1) as Function<Realm, Maybe<Any>>)
            .subscribeOn(scheduler)
    }

    /** The stored desk settings of a group (the empty settings when there are none). */
    fun loadGroupSettings(countryId: Int, locationId: Int, groupId: Int): Maybe<GroupDeskSettings> =
        fetchFirstByIds(countryId, locationId, groupId) as Maybe<GroupDeskSettings>

    fun observeByIds(
        countryId: Int,
        locationId: Int
    ): Observable<Any> {
        return realm.observeRealm().flatMap(RealmObservableFactory(countryId, locationId, this) as Function<Realm, Observable<Any>>)
            .subscribeOn(scheduler)
    }

}
