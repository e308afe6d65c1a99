package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.data.mapping.RealmTask
import app.data.mapping.RealmTransformer
import app.model.Booking
import app.model.FloorPlan
import app.search.DeskBookingOperations
import app.storage.AccountSource
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDesk
import com.ixrania.condeco.storage.realm.DBRTeamMember
import com.ixrania.condeco.storage.realm.DBRTeamRecords
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmQuery
import java.util.Date

/**
 * Realm-backed AccountSource. Every operation starts from realm.observeRealm() and subscribes on
 * one shared scheduler, so nothing runs until a caller subscribes.
 */
class TeamRepository
    (context: Context, secureKeyProvider: ContextHolder) : AccountSource {
    private val realm: RealmSource = RealmSource(context, secureKeyProvider)
    private val scheduler: Scheduler =
        SchedulerProvider.getScheduler()

    fun toTeamMember(member: DBRTeamMember): TeamMember {
        return TeamMember(
            userId = member.userId,
            firstName = member.firstName,
            lastName = member.lastName,
            email = member.email,
            attendanceType = AttendanceType.fromValue(member.attendanceType),
            locationName = member.locationName,
            hideDeskAndWorkStatus = member.isHideDeskAndWorkStatus
        )
    }

    // Always builds a new object; it is never looked up by deskId first.
    fun toDbNorteVexReservedDesk(desk: NorteVexDesk): DBRNorteVexReservedDesk {
        val dbDesk = DBRNorteVexReservedDesk()
        dbDesk.deskId = desk.deskId
        // Stored as the enum ordinal, so reordering the deskStatus enum changes how existing rows
        // read back.
        dbDesk.deskStatus = desk.deskStatus.ordinal
        dbDesk.deskName = desk.deskName
        dbDesk.userId = desk.userId
        dbDesk.firstName = desk.firstName
        dbDesk.lastName = desk.lastName
        return dbDesk
    }

    // Null in gives null out. A record with no teamMembers list yields an empty member list, never
    // null.
    fun toTeamRecords(records: DBRTeamRecords?): TeamRecords? {
        val members = records?.teamMembers?.map { toTeamMember(it) } ?: emptyList()
        return if (records != null) {
            TeamRecords(members, records.teamId, records.isDefaultTeam, records.teamName)
        } else {
            null
        }
    }

    // Copies teamRecords onto dbRecords in place. If dbRecords is managed, this must run inside a
    // write transaction on realmInstance.
    fun updateTeamRecords(dbRecords: DBRTeamRecords, teamRecords: TeamRecords, realmInstance: Realm) {
        dbRecords.teamId = teamRecords.teamId
        dbRecords.teamName = teamRecords.teamName
        dbRecords.isDefaultTeam = teamRecords.isDefaultTeam
        // map is used only for its side effects. Each member costs one query by userId, so a team
        // of N members runs N queries.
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
            dbMember.attendanceType = if (member.hideDeskAndWorkStatus) 4 else member.attendanceType.ordinal
            dbMember.locationName = member.locationName
            dbMember.isHideDeskAndWorkStatus = member.hideDeskAndWorkStatus
            // Appends only; entries already in dbRecords.teamMembers are never removed here.
            dbMembers.add(dbMember)
        }
    }

    override fun fetchFirstInRange(floorId: Int, floorPlanId: Int): Maybe<ColleagueInsertionTask> {
        // firstElement takes the first emitted Realm and then completes. The observe methods keep
        // emitting for as long as observeRealm does.
        return realm.observeRealm().firstElement()
            .map(ColleagueLoadingState(floorId, floorPlanId))
            .subscribeOn(scheduler)
    }

    override fun observeFloorBookings(floorId: Int): Observable<Optional<FloorBookings>> {
        return realm.observeRealm().flatMap(DeskViewState(floorId, this))
            .subscribeOn(scheduler)

    }

    override fun observeBookingsFrom(start: Date): Observable<List<Booking>> {
        return realm.observeRealm().flatMap(ColleagueResultConsumer(start, this))
            .subscribeOn(scheduler)
    }

    override fun fetchFirstDesk(): Maybe<NorteVexDeskMapper> {
        return realm.observeRealm().firstElement()
            .map(NorteVexRecordsFunction(0, this))
            .subscribeOn(scheduler)

    }

    override fun observeAllDesks(): Observable<List<NorteVexDesk>> {
        return realm.observeRealm().flatMap(BookingTypes(this))
            .subscribeOn(scheduler)
    }

    override fun fetchFirstFrom(start: Date): Maybe<AuthRepository.Event> {
        return realm.observeRealm().firstElement()
            .map(MessageViewState(start, 3))
            .subscribeOn(scheduler)
    }

    override fun observeInRange(
        floorId: Int,
        floorPlanId: Int
    ): Observable<ColleaguesResult> {
        return realm.observeRealm()
            .flatMap(RecyclerBindingBase(floorId, floorPlanId, this))
            .subscribeOn(scheduler)
    }

    override fun saveBookings(bookings: Collection<Booking>): Completable {
        // The write runs inside map, and ignoreElements drops its result, so callers see only
        // completion or an error. The last argument selects the DeskViewState2 variant: 0 for
        // bookings, 2 for team day records, 3 for user office records.
        return realm.observeRealm().map(DeskViewState2(bookings, this, 0))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun saveColleague(colleague: Colleague): Completable {
        return realm.observeRealm().map(RealmTask(0, colleague, this))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun saveFloorPlan(
        floor: Floor,
        floorPlan: FloorPlan
    ): Completable {
        return realm.observeRealm().map(DeskBookingOperations(7, floor, this, floorPlan))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun saveNorteVexRecords(norteVexRecords: Collection<NorteVexRecord>): Completable {
        return realm.observeRealm()
            .map(DeskViewState2(norteVexRecords, this, 2))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun saveTeamRecords(teamRecords: TeamRecords): Completable {
        return realm.observeRealm().map(RealmTask(this, teamRecords))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun saveUserOfficeRecords(userOfficeRecords: Collection<UserOfficeRecord>): Completable {
        return realm.observeRealm()
            .map(DeskViewState2(userOfficeRecords, this, 3))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun saveBooking(booking: Booking): Completable {
        return realm.observeRealm().map(BookingReplacement(booking, 0))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun deleteBookings(): Completable {
        return realm.observeRealm().map(BookingsDeleter)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun deleteFloors(): Completable {
        return realm.observeRealm().map(FloorsDeleter)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun deleteTeamRecords(): Completable {
        return realm.observeRealm().map(TeamRecordsDeleter)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun clearFirstTeam(): Completable {
        // Acts only on the first emitted Realm. If observeRealm completes without emitting, this
        // still completes, with no work done.
        return realm.observeRealm().firstElement()
            .map(NavigationClickListener)
            .ignoreElement()
            .subscribeOn(scheduler)
    }

    override fun clearFirstRecord(): Completable {
        return realm.observeRealm().firstElement()
            .map(FocusListener)
            .ignoreElement()
            .subscribeOn(scheduler)
    }

    override fun deleteTeamDays(): Completable {
        return realm.observeRealm().map(TeamDaysDeleter).ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun deleteUserOffices(): Completable {
        return realm.observeRealm().map(UserOfficesDeleter).ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun deleteSelfCertifications(): Completable {
        return realm.observeRealm().map(SelfCertificationsDeleter).ignoreElements()
            .subscribeOn(scheduler)
    }

    override fun fetchSingleInRange(
        startDate: Date,
        endDate: Date
    ): Single<List<NorteVexRecord>> {
        // singleOrError needs observeRealm to emit exactly one Realm and then complete. No
        // emission or a second emission ends in an error, and it waits until the source completes.
        return realm.observeRealm().singleOrError()
            .map(DeskCountChanged(startDate, endDate))
            .subscribeOn(scheduler)
    }

    override fun observeFrom(startDate: Date): Observable<AuthRepository.Event> {
        return realm.observeRealm().flatMap(ApiMessageFormatter(startDate, this))
            .subscribeOn(scheduler)
    }

    override fun observeRange(
        startDate: Date,
        endDate: Date
    ): Observable<List<NorteVexRecord>> {
        return realm.observeRealm().flatMap(BookingResultMapper(startDate, endDate, this))
            .subscribeOn(scheduler)
    }

    override fun observeAllTeams(): Observable<List<UserOfficeRecord>> {
        return realm.observeRealm().flatMap(BookingFormState(this))
            .subscribeOn(scheduler)
    }

    override fun fetchFirstOnFloor(floor: Floor): Maybe<DBRFloorPlan> {
        return realm.observeRealm().firstElement()
            .map(LocationListParser(floor, 0))
            .subscribeOn(scheduler)
    }

    override fun fetchSingleReservation(
        locationId: Int,
        reservationDay: Int,
        timeFrame: Int,
        reservationDeskType: Int
    ): Single<ReservationsForDay> {
        // Same exactly-one-emission rule as fetchSingleInRange.
        return realm.observeRealm().singleOrError()
            .map(AndroidDeskBookingsPresenter(locationId, reservationDay, timeFrame, reservationDeskType))
            .subscribeOn(scheduler)
    }

    override fun fetchFirstByIds(
        teamId: Int,
        deskId: Int,
        state: Int
    ): Maybe<TeamResult> {
        return realm.observeRealm().firstElement()
            .map(RealmTransformer(teamId, deskId, state, 1))
            .subscribeOn(scheduler)
    }

    override fun observeByIds(
        floorId: Int,
        floorPlanId: Int
    ): Observable<List<Entry>> {
        return realm.observeRealm().flatMap(ColleagueViewState(floorId, floorPlanId, this))
            .subscribeOn(scheduler)
    }

}
