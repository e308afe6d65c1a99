/*
 * Adapts the app's remote operations to calls on a MobileApi. Each operation turns domain
 * arguments into the strings and ids the service takes. If an auth token is given, it is sent with
 * a "Bearer " prefix. The reply is passed through a MobileApiResponseMappers function, and
 * failures are mostly replaced by a MobileApiErrorResponseMappers function. Login, authentication,
 * system info and the magic-link calls also subscribe on the io scheduler, while the other calls
 * leave threading to the caller. The two make*Model methods build the desk and room login models
 * from login responses. They walk the country, location, workspace type, group and floor levels
 * and resolve the configured defaults against the structures they have just built.
 */
package com.ixrania.condeco.remote.okhttp3

import android.content.Context

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model.Quadruple
import com.ixrania.condeco.domain.SystemSettings

import crypto.AesCryptoProvider

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeSet

import kotlin.math.abs

import app.model.Booking
import model.BookingList
import app.model.CountryInfo
import model.DateSlot
import model.DeskBooking
import model.DeskLoginInfo
import app.model.FloorPlan
import app.model.GroupInfo
import model.GroupSettings
import app.model.GroupSettingsWithRestrictions
import app.model.LocationInfo
import app.model.LoginInfo
import model.MagicLinkToken
import model.ProfileSection
import model.RoomCountry
import model.RoomDefaultLocation
import model.RoomDefaults
import model.RoomFloor
import model.RoomLocation
import model.RoomSearchableAttribute
import model.RoomSystemSettings
import model.RoomWorkspaceType
import app.model.SearchableAttribute
import model.SearchableDesk
import model.SelfCertificationContent
import model.SelfCertificationState
import model.SubWorkspaceType
import app.model.SystemInfo
import model.UserOfficeRecord
import model.WorkspaceType
import model.WorkspaceTypeInfo

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import remote.MobileRemote

import util.DateFormats

/**
 * Implementation of the Remote service for an Android mobile user.
 */
class AndroidMobileRemote(
    val context: Context,
    val mobileApiDesk: MobileApi
) : MobileRemote {

    /**
     * Sends an attendance range for one workspace type. The call completes or fails according to
     * the updateAttendance mappers.
     */
    override fun updateAttendance(authToken: String?,
                                  sessionGuid: String,
                                  startDate: Date,
                                  endDate: Date,
                                  wsTypeId: Int): Completable {
        // Only the day string from DateFormats is kept, in the device's default zone. A fixed
        // midnight time is appended, so any clock time in startDate or endDate is dropped.
        val startDates = DateFormats.iso8601OnlyYearMonthDay(startDate, TimeZone.getDefault()) + "T00:00:00"
        val endDates = DateFormats.iso8601OnlyYearMonthDay(endDate, TimeZone.getDefault()) + "T00:00:00"

        // The error mapper sits after flatMapCompletable, so it receives both transport failures
        // and errors raised by the response mapper.
        return mobileApiDesk.updateAttendanceRecord(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            startDates,
            endDates,
            wsTypeId
        ).flatMapCompletable(MobileApiResponseMappers.updateAttendance())
            .onErrorResumeNext(MobileApiErrorResponseMappers.updateAttendance())
    }

    /**
     * Loads the user's login information and maps it in two steps. The response mapper first
     * flatMaps it, possibly into further requests, and then maps it into the quadruple; both
     * mappers receive this instance. No error mapper is attached, so failures reach the subscriber
     * unchanged.
     */
    override fun login(accessToken: String, token: String, timeZone: TimeZone, locale: String): Single<Quadruple<DeskLoginInfo, LoginInfo, String, Boolean>> {
        // Unlike the other calls, the access token here is never null and is always sent as a
        // bearer value. Today's day in the caller's timeZone is sent, not the device zone.
        return mobileApiDesk.getLoginInformation(
            "Bearer $accessToken",
            token,
            1,
            DateFormats.iso8601OnlyYearMonthDay(Date(), timeZone),
            locale
        ).flatMap(MobileApiResponseMappers.loginInformation(this))
            .map(MobileApiResponseMappers.login(this))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Deletes a booking and completes once the cancelBooking mapper accepts the reply.
     * ignoreElement discards the mapped value, but an error from the mapper still fails the
     * Completable.
     */
    override fun cancelBooking(authToken: String?,
                               sessionGuid: String,
                               booking: Booking): Completable {
        // A new formatter is made on each call, in the device's default time zone. HH is the
        // 24-hour clock, yet an am/pm marker is appended, so a start at 14:05 is written with time
        // "14:05 PM".
        val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH)
        // booking.type is sent as its enum ordinal, so reordering that enum changes the number the
        // server receives.
        return mobileApiDesk.deleteBooking(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            booking.bookingId,
            booking.deskId,
            formatter.format(booking.start),
            formatter.format(booking.end),
            booking.type.ordinal
        ).map(MobileApiResponseMappers.cancelBooking())
            .onErrorResumeNext(MobileApiErrorResponseMappers.cancelBooking())
            .ignoreElement()
    }

    override fun checkIn(authToken: String?,
                         sessionGuid: String,
                         bookingId: Int,
                         happened: Int,
                         scannedQrCode: String): Completable {
        // bookingId, happened and scannedQrCode are forwarded unchanged, and the reply is reduced
        // to success or a mapped error.
        return mobileApiDesk.checkIn(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            bookingId,
            happened,
            scannedQrCode
        ).flatMapCompletable(MobileApiResponseMappers.checkIn())
            .onErrorResumeNext(MobileApiErrorResponseMappers.checkIn())
    }

    /**
     * Searches desks for a set of date slots. floorNum may be null and is passed through as null.
     */
    override fun searchDesk(authToken: String?,
                            sessionGuid: String,
                            locationId: Int,
                            groupId: Int,
                            floorNum: Int?,
                            dates: Collection<DateSlot>,
                            deskGroupChangeAllowed: Int): Single<List<SearchableDesk>> {
        val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
        // Each slot becomes its day as dd/MM/yyyy, a "|" and the slot's enum ordinal, and slots
        // are joined by commas. Two slots with ordinals 0 and 1 give "dd/MM/yyyy|0,dd/MM/yyyy|1".
        // An empty collection gives an empty string.
        val startDate = dates.joinToString(",") {
            "${it.date.format(dateFormatter)}|${it.slot.ordinal}"
        }

        return mobileApiDesk.search(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            locationId,
            groupId,
            floorNum,
            startDate,
            0,
            deskGroupChangeAllowed
        ).map(MobileApiResponseMappers.searchableDesks())
            .onErrorResumeNext(MobileApiErrorResponseMappers.searchDesk())
    }

    /**
     * Fetches attendance records for a user between two local dates. The same formatted strings
     * that are sent are also given to the mapper, together with isManual.
     */
    override fun getAttendanceRecords(authToken: String?, sessionGuid: String,
                                      startDate: LocalDate,
                                      endDate: LocalDate,
                                      isManual: Boolean,
                                      userID: Int): Single<List<UserOfficeRecord>> {
        // The default zone is read once so that the mapper uses the same zone for every record it
        // converts.
        val timeZone = TimeZone.getDefault()
        val startDates = DateFormats.formatLocalDate(startDate)
        val endDates = DateFormats.formatLocalDate(endDate)
        return mobileApiDesk.getAttendancesRecord(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            startDates,
            endDates,
            userID
        ).map(MobileApiResponseMappers.attendances(startDates, endDates, timeZone, isManual))
            .onErrorResumeNext(MobileApiErrorResponseMappers.getAttendanceRecords())
    }

    /**
     * Group ids are sent as one comma list: [3, 8] becomes "3,8", and an empty list becomes "".
     * flatMapMaybe lets the mapper end with no value instead of an error.
     */
    override fun getGroupSettingsWithRestrictions(authToken: String?,
                                                  sessionGuid: String,
                                                  locationId: Int,
                                                  countryId: Int,
                                                  groupIds: List<Int>): Maybe<GroupSettingsWithRestrictions> {
        val groups = groupIds.joinToString(",") { it.toString() }

        return mobileApiDesk.getGroupSettingsWithRestrictions(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            locationId,
            countryId,
            groups
        ).flatMapMaybe(MobileApiResponseMappers.groupSettingsWithRestrictions())
            .onErrorResumeNext(MobileApiErrorResponseMappers.groupSettingsWithRestrictions())
    }

    override fun findColleagues(authToken: String?,
                                sessionGuid: String,
                                name: String): Single<List<Colleague>> {
        // The name is sent exactly as given, and the matching colleagues come back as the mapped
        // list.
        return mobileApiDesk.findColleagues(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            name
        )
            .map(MobileApiResponseMappers.colleagues())
            .onErrorResumeNext(MobileApiErrorResponseMappers.findColleagues())
    }

    /**
     * Loads one floor plan. dates and seatingPlanIdsHaveTime are not sent; they go only to the
     * mapper, which may yield no plan through the Maybe.
     */
    override fun getFloorPlan(authToken: String?,
                              sessionGuid: String,
                              floorPlanId: Int,
                              locationId: Int,
                              typeId: Int,
                              dates: Collection<LocalDate>,
                              seatingPlanIdsHaveTime: Boolean): Maybe<FloorPlan> {
        return mobileApiDesk.getFloorPlan(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            floorPlanId,
            locationId,
            typeId
        ).flatMapMaybe(MobileApiResponseMappers.floorPlan(dates, seatingPlanIdsHaveTime))
            .onErrorResumeNext(MobileApiErrorResponseMappers.floorPlan())
    }

    /**
     * Only the location id identifies the content requested, besides the session.
     */
    override fun getSelfCertificationContent(authToken: String?, sessionGuid: String, locationId: Int): Single<SelfCertificationContent> {
        return mobileApiDesk.getSelfCertificationContent(authToken?.let { "Bearer $it" }, sessionGuid, locationId)
            .map(MobileApiResponseMappers.selfCertificationContent())
            .onErrorResumeNext(MobileApiErrorResponseMappers.getSelfCertificationContent())
    }

    /**
     * Authenticates with user name and password and emits the string produced by the auth mapper.
     */
    override fun authenticateUser(userName: String, password: String): Single<String> {
        val protector = AesCryptoProvider("AES_KEY_PLACEHOLDER_000000000000", "IV_PLACEHOLDER00")
        // The password is encrypted on each call before the request is built, and only the
        // ciphertext is put in the request body.
        val encryptedPassword = protector.encrypt(password)

        // Here the error mapper comes before flatMap(auth()), so errors raised by the auth mapper
        // reach the subscriber unmapped, unlike calls that map errors last.
        return mobileApiDesk.deskAuthenticateUserSecure(
            JsonUserAuthentication(userName, encryptedPassword, 1, 3))
            .onErrorResumeNext(MobileApiErrorResponseMappers.authenticateUser())
            .flatMap(MobileApiResponseMappers.auth())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches system information without any token or session. The error mapper receives this
     * instance, so its recovery may involve this remote.
     */
    override fun getSystemInfo(): Single<SystemInfo> {
        return mobileApiDesk.deskSystemInfo()
            .map(MobileApiResponseMappers.systemInfo())
            .onErrorResumeNext(MobileApiErrorResponseMappers.systemInfo(this))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Requests a magic-link email for the address. As in authenticateUser, the error mapper runs
     * before the response mapper, so errors from the response mapper are not remapped.
     */
    override fun sendMagicLink(email: String): Single<Int> {
        return mobileApiDesk.sendMagicLink(JsonSendMagicLinkEmail(email))
            .onErrorResumeNext(MobileApiErrorResponseMappers.sendMagicLink())
            .flatMap(MobileApiResponseMappers.sendMagicLink())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Lists bookings between two dates.
     */
    override fun listBookings(authToken: String?,
                              sessionGuid: String,
                              startDate: Date,
                              endDate: Date): Single<BookingList> {
        // One zone is captured so that the three day strings and the zone id sent with them all
        // agree. startDate is sent twice, in the third and fifth positions.
        val tz = TimeZone.getDefault()
        return mobileApiDesk.listBookings(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            1,
            DateFormats.iso8601OnlyYearMonthDay(startDate, tz),
            DateFormats.iso8601OnlyYearMonthDay(endDate, tz),
            DateFormats.iso8601OnlyYearMonthDay(startDate, tz),
            tz.id,
            100,
            0
        )
            .map(MobileApiResponseMappers.bookings(this))
            .onErrorResumeNext(MobileApiErrorResponseMappers.listBookings())
    }

    /**
     * Books a desk for several date slots.
     */
    override fun bookDesk(
        authToken: String?,
        sessionGuid: String,
        deskId: Int,
        groupId: Int,
        usercommentindex: Int,
        approximateBooking: Int,
        duration: Int,
        startDates: List<DateSlot>
    ): Single<List<DeskBooking>> {
        val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
        // The slot list uses the same "dd/MM/yyyy|ordinal" comma format as searchDesk. The
        // original DateSlot list is handed to the deskBooking mapper as well.
        val bookingStartDates = startDates.joinToString(",") {
            "${it.date.format(dateFormatter)}|${it.slot.ordinal}"
        }

        return mobileApiDesk.bookDesk(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            deskId,
            groupId,
            usercommentindex,
            approximateBooking,
            duration,
            bookingStartDates
        )
            .map(MobileApiResponseMappers.deskBooking(startDates))
            .onErrorResumeNext(MobileApiErrorResponseMappers.bookDesk())
    }

    /**
     * Only location.id is sent, and the other fields of the Location are ignored.
     */
    override fun getSelfCertificationStatus(authToken: String?, sessionGuid: String, location: Location): Single<SelfCertificationState> {
        return mobileApiDesk.getSelfCertificationStatus(authToken?.let { "Bearer $it" }, sessionGuid, location.id)
            .map(MobileApiResponseMappers.selfCertificationStatus())
            .onErrorResumeNext(MobileApiErrorResponseMappers.getSelfCertificationStatus())
    }

    /**
     * Fetches another user's bookings between two local dates.
     */
    override fun getColleagueBookings(authToken: String?,
                                      sessionGuid: String,
                                      userId: Int,
                                      startDate: LocalDate,
                                      endDate: LocalDate): Single<List<Booking>> {

        val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
        val symbol = "%22%22"

        // Dates go out as English dd/MM/yyyy strings, followed by the fixed symbol string as-is
        // and then the user id.
        return mobileApiDesk.getColleagueBookings(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            startDate.format(dateFormatter),
            endDate.format(dateFormatter),
            symbol,
            userId
        )
            .map(MobileApiResponseMappers.colleagueBookings())
            .onErrorResumeNext(MobileApiErrorResponseMappers.getColleagueBookings())
    }

    /**
     * Exchanges a magic-link key for a token. Every space in the key becomes a plus sign, so "ab
     * c" is sent as "ab+c".
     */
    override fun loginWithMagicLink(magicLinkKey: String): Single<MagicLinkToken> {
        return mobileApiDesk.loginWithMagicLink(JsonLoginWithMagicLink(magicLinkKey.replace(" ", "+")))
            .onErrorResumeNext(MobileApiErrorResponseMappers.loginWithMagicLink())
            .flatMap(MobileApiResponseMappers.magicLinkLogin())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Saves the user's default desk and room locations.
     */
    override fun saveDefaultSettings(authToken: String?,
                                     sessionGuid: String,
                                     countryId: Int,
                                     locationId: Int,
                                     groupId: Int,
                                     roomLocationID: String,
                                     roomGroupID: String,
                                     roomFloorID: String,
                                     deskDefaultLocation: Boolean,
                                     roomDefaultLocation: Boolean): Completable {
        // Turned-off desk defaults are sent as 0 for country, location and group. For rooms,
        // non-numeric location or group ids become 0: "12" is sent as 12 and "x" as 0. The room
        // floor id stays a string, and it is "0" when room defaults are off. The request lists the
        // room floor before the room group, which is the reverse of the parameter order.
        return mobileApiDesk.saveDefaultSettings(
            authToken?.let { "Bearer $it" },
            JsonSettingsRequest(
                JsonDefaultSettingsRequest(
                    sessionGuid,
                    if (deskDefaultLocation) countryId else 0,
                    if (deskDefaultLocation) locationId else 0,
                    if (deskDefaultLocation) groupId else 0,
                    if (roomDefaultLocation) roomLocationID.toIntOrNull() ?: 0 else 0,
                    if (roomDefaultLocation) roomFloorID else "0",
                    if (roomDefaultLocation) roomGroupID.toIntOrNull() ?: 0 else 0
                )
            )
        ).map(MobileApiResponseMappers.saveDefaultSettings())
            .onErrorResumeNext(MobileApiErrorResponseMappers.saveDefaultSettings())
            .ignoreElement()
    }

    /**
     * The session guid travels inside the JSON body here rather than as a separate argument. The
     * reply is reduced to completion or a mapped error.
     */
    override fun selfCertifyUser(authToken: String?, sessionGuid: String, isCertified: Boolean, locationId: Int): Completable {
        return mobileApiDesk.selfCertifyUser(
            authToken?.let { "Bearer $it" },
            JsonSelfCertifyUserRequest(sessionGuid, isCertified, locationId))
            .flatMapCompletable(MobileApiResponseMappers.selfCertifyUser())
            .onErrorResumeNext(MobileApiErrorResponseMappers.selfCertifyUser())
    }

    /**
     * Logs in with an SSO access token. The token is the bearer value for the session-token
     * request and is also given to the ssoLogin mapper. No error mapper is attached.
     */
    override fun loginWithSsoToken(ssoAccessToken: String, locale: String): Single<Quadruple<DeskLoginInfo, LoginInfo, String, Boolean>> {
        return mobileApiDesk.getDeskSessionToken("Bearer $ssoAccessToken", locale)
            .flatMap(MobileApiResponseMappers.deskSessionToken(this))
            .map(MobileApiResponseMappers.ssoLogin(ssoAccessToken, this))
            .subscribeOn(Schedulers.io())
    }

    override fun releaseDesk(authToken: String?,
                             sessionGuid: String,
                             bookingId: Int,
                             slot: Int): Completable {
        // Releases one slot of a booking, and the call completes or fails according to the
        // releaseDesk mappers.
        return mobileApiDesk.releaseDesk(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            bookingId,
            slot
        ).flatMapCompletable(MobileApiResponseMappers.releaseDesk())
            .onErrorResumeNext(MobileApiErrorResponseMappers.releaseDesk())
    }

    /**
     * Searches desks for slots and desk attributes. The request that is built depends on whether
     * the server supports desk attributes and on whether a desk id is known.
     */
    override fun searchDeskByFeatures(authToken: String?,
                                      sessionGuid: String,
                                      locationId: Int,
                                      groupId: Int,
                                      floorId: Int,
                                      deskGroupChangeAllowed: Int,
                                      deskId: Int?,
                                      dates: Collection<DateSlot>,
                                      attributes: Collection<SearchableAttribute>,
                                      isDeskAttributeSupported: Boolean): Single<List<SearchableDesk>> {
        val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
        val startDate =
                dates.joinToString(",") {
                    "${it.date.format(dateFormatter)}|${it.slot.ordinal}"
                }

        // With attribute support, attribute ids and the optional desk id are sent in a JSON body.
        // Otherwise the attributes are not sent at all.
        val request = if (isDeskAttributeSupported) {
            mobileApiDesk.searchDeskByFeatures(
                authToken?.let { "Bearer $it" },
                JsonDeskSearchByFeatureRequest(
                    sessionGuid,
                    locationId,
                    groupId,
                    floorId,
                    "0",
                    startDate,
                    deskId,
                    attributes.map { it.id },
                    deskGroupChangeAllowed
                )
            )
        } else {
            // A known desk is searched directly, otherwise by location, group and floor.
            deskId?.let {
                // This search overload takes the desk id first and no deskGroupChangeAllowed. The
                // auth lambda names its parameter token because it refers to the desk id here.
                mobileApiDesk.search(
                    authToken?.let { token -> "Bearer $token" },
                    sessionGuid,
                    it,
                    locationId,
                    groupId,
                    floorId,
                    startDate,
                    0
                )
            } ?: mobileApiDesk.search(
                authToken?.let { "Bearer $it" },
                sessionGuid,
                locationId,
                groupId,
                floorId,
                startDate,
                0,
                deskGroupChangeAllowed
            )
        }

        // Every branch uses the same mapper, which still receives the attributes even when they
        // were not sent.
        return request
                .map(MobileApiResponseMappers.searchableDeskByFeatures(attributes))
                .onErrorResumeNext(MobileApiErrorResponseMappers.searchDeskByFeatures())
    }

    /**
     * Uses the same endpoint as getAttendanceRecords, but its mapper receives neither the dates
     * nor a time zone.
     */
    override fun getOfficeAttendances(authToken: String?, sessionGuid: String,
                                      startDate: LocalDate,
                                      endDate: LocalDate,
                                      isManual: Boolean,
                                      userID: Int): Single<List<UserOfficeRecord>> {
        val startDates = DateFormats.formatLocalDate(startDate)
        val endDates = DateFormats.formatLocalDate(endDate)
        return mobileApiDesk.getAttendancesRecord(
            authToken?.let { "Bearer $it" },
            sessionGuid,
            startDates,
            endDates,
            userID
        ).map(MobileApiResponseMappers.officeAttendances())
            .onErrorResumeNext(MobileApiErrorResponseMappers.getOfficeAttendances())
    }

    /**
     * Builds the desk login model from the login response. It throws
     * InvalidServerResponseException when the access token is missing or blank, for example "  ".
     * Missing names become empty strings, and missing lists become empty lists.
     */
    @Throws(InvalidServerResponseException::class)
    fun makeDeskLoginInfoModel(deskLoginInfoResponse: JsonDeskLoginInformationResponse): DeskLoginInfo {
        val accessToken = deskLoginInfoResponse.accessToken?.let { if (it.isBlank()) null else it }
            ?: throw InvalidServerResponseException("Access token has not been provided")
        val firstName = deskLoginInfoResponse.userFirstName ?: ""
        val lastName = deskLoginInfoResponse.userLastName ?: ""

        // Countries, locations, workspace types, groups and floors are kept in sorted sets.
        val countries: List<CountryInfo> = deskLoginInfoResponse.countries?.let { jsonCountries ->
            if (jsonCountries.isEmpty()) {
                emptyList()
            } else {
                // TreeSet.add ignores an element that its comparator rates equal to one already
                // present. Entries that compare equal therefore keep only the first, and each
                // toList below is in comparator order.
                val countryInfos = TreeSet(MobileApiResponseMappers.countryInfoComparator())
                for (jsonCountry in jsonCountries) {
                    // One Country instance is shared by all of its locations, and each inner
                    // object likewise points to its parent.
                    val country = Country(jsonCountry.id, jsonCountry.name)
                    val locationInfos = TreeSet(MobileApiResponseMappers.locationInfoComparator())
                    for (jsonLocation in jsonCountry.locationsV2) {
                        // A missing latitude or longitude becomes "0.0", and missing
                        // self-certification becomes false. The zone is derived from the offset in
                        // minutes.
                        val location = Location(
                            jsonLocation.id,
                            jsonLocation.name,
                            DateFormats.timeZoneFromOffsetMinutes(jsonLocation.timeZoneOffsetInMins),
                            country,
                            jsonLocation.locationLatitude ?: "0.0",
                            jsonLocation.locationLongitude ?: "0.0",
                            jsonLocation.enableSelfCertification ?: false
                        )
                        val workspaceTypeInfos = TreeSet(MobileApiResponseMappers.workspaceTypeInfoComparator())
                        for (jsonWsType in jsonLocation.wsTypes) {
                            val workspaceType = WorkspaceType(
                                jsonWsType.wsTypeID,
                                jsonWsType.wsTypeName,
                                jsonWsType.isWorkplace,
                                location
                            )
                            val groupInfos = TreeSet(MobileApiResponseMappers.groupInfoComparator())
                            for (jsonGroup in jsonWsType.groups) {
                                val group = Group(jsonGroup.id, jsonGroup.name, workspaceType)
                                // If a group's flags for booking for external users or for others
                                // are missing, they default to true. The check-in start times are
                                // parsed into times.
                                val groupSettings = jsonGroup.deskSettings.run {
                                    GroupSettings(
                                        isAllDay,
                                        isAutoBump,
                                        isAutoCheckIn,
                                        isCheckInRequired,
                                        canBookForExternalUser ?: true,
                                        canBookForOthers ?: true,
                                        DateFormats.parseTime(checkInStartTimeAM),
                                        DateFormats.parseTime(checkInStartTimePM),
                                        checkInPeriodAM,
                                        checkInPeriodPM
                                    )
                                }
                                val floors = TreeSet(MobileApiResponseMappers.floorComparator())
                                for (jsonFloor in jsonGroup.floors) {
                                    floors.add(Floor(jsonFloor.id, jsonFloor.name, jsonFloor.floorNum, group))
                                }
                                // Each level is built bottom up. Floors are collected before their
                                // group is added, and groups before their workspace type.
                                groupInfos.add(GroupInfo(group, groupSettings, floors.toList()))
                            }
                            workspaceTypeInfos.add(WorkspaceTypeInfo(workspaceType, groupInfos.toList()))
                        }
                        locationInfos.add(LocationInfo(location, workspaceTypeInfos.toList()))
                    }
                    countryInfos.add(CountryInfo(country, locationInfos.toList()))
                }
                // The default lookup below binary-searches this list by country id, which is only
                // correct if countryInfoComparator orders by ascending id.
                countryInfos.toList()
            }
        } ?: emptyList()

        // A bookingPeriod of 1 means AllDay and any other value means HalfDay. A weekStart from 0
        // to 6 maps to DayOfWeek.of(weekStart + 1), so 0 is MONDAY and 6 is SUNDAY, and anything
        // outside that range, such as 7, falls back to MONDAY. Desk booking is reported as not
        // allowed when no countries were parsed.
        val systemSettings = with(deskLoginInfoResponse.systemSettings) {
            SystemSettings(
                if (bookingPeriod == 1) BookingPeriod.AllDay else BookingPeriod.HalfDay,
                includeWeekEnds,
                isMutiDeskAllowed,
                numberOfDays,
                numberOfSlots,
                numberOfWeeks,
                DayOfWeek.of(if (weekStart in 0..6) weekStart + 1 else 1),
                disableDeskDefaultLocation ?: false,
                if (countries.isEmpty()) false else deskBookingAllowed,
                canBookForOthersGlobal == 1
            )
        }

        // A default country id not found in the list gives a negative binarySearch result, so
        // getOrNull returns null. In that case no defaults are kept at all, even if location,
        // group or floor were set.
        val defaultSettings = deskLoginInfoResponse.defaultSettings?.let { jsonDefaults ->
            jsonDefaults.defaultCountry?.toInt()?.let { countryId ->
                countries.getOrNull(countries.binarySearch { it.country.id.compareTo(countryId) })?.let { countryInfo ->
                    val locationInfo = jsonDefaults.defaultLocation?.toInt()?.let { locationId ->
                        @Suppress("UNCHECKED_CAST")
                        (countryInfo.locations as? List<LocationInfo>)?.let { locations ->
                            countryInfo.locations.elementAtOrNull(locations.binarySearch { it.location.id.compareTo(locationId) })
                        }
                    }

                    // The groups of every workspace type at the default location are collected.
                    // The list is empty when no default location was found.
                    val groupInfos = ArrayList<GroupInfo>()
                    locationInfo?.workspaceTypes?.forEach { workspaceTypeInfo ->
                        groupInfos.addAll(workspaceTypeInfo.groups)
                    }

                    val groupInfo = jsonDefaults.defaultGroup?.toInt()?.let { groupId ->
                        groupInfos.toList().find { it.group.id == groupId }
                    }

                    // Floors are merged from every group with the default id, since the same group
                    // id may appear under more than one workspace type.
                    val floors = jsonDefaults.defaultGroup?.toInt()?.let { groupId ->
                        groupInfos.toList().filter { it.group.id == groupId }
                            .flatMapTo(ArrayList<Floor>()) { it.floors }
                    }

                    // The default floor is matched by floor number, not floor id. A non-numeric
                    // value leaves it null.
                    val floor = jsonDefaults.defaultFloor?.toIntOrNull()?.let { floorNumber ->
                        floors?.firstOrNull { it.floorNumber == floorNumber }
                    }

                    // The workspace type of the default floor, else of the default group.
                    val workspaceTypeInfo = locationInfo?.workspaceTypes?.firstOrNull { typeInfo ->
                        typeInfo.groups.any {
                            // When both the floor and the group are null, this id is null and no
                            // type matches, so the workspace type default stays null.
                            val workspaceTypeId = floor?.group?.workspaceType?.id
                                ?: groupInfo?.group?.workspaceType?.id
                            it.group.workspaceType.id == workspaceTypeId
                        }
                    }

                    // Only the country is always set; the floor, group, location and workspace
                    // type may each be null.
                    DefaultSetting(
                        countryInfo.country,
                        floor,
                        groupInfo?.group,
                        locationInfo?.location,
                        workspaceTypeInfo?.workspaceType
                    )
                }
            }
        }

        val searchableAttributes = deskLoginInfoResponse.searchableAttributes?.map { response ->
            SearchableAttribute(
                response.profileItemID,
                response.fieldType,
                response.isUserDefaultAttribute,
                response.itemLabel,
                response.profileSectionID,
                response.wsTypeId)
        } ?: emptyList()
        // Every workspace type from the response gets the same fixed second argument.
        val workSpaceTypes = deskLoginInfoResponse.workSpaceTypes?.map { SubWorkspaceType(it.wsTypeID, 2, it.wsTypeName) } ?: emptyList()
        val profileSections = deskLoginInfoResponse.profileSections?.map {
            ProfileSection(it.profileSectionID, it.profileSectionName)
        } ?: emptyList()

        // The bookings list always starts empty here.
        return DeskLoginInfo(
            accessToken,
            countries,
            systemSettings,
            defaultSettings,
            emptyList<Booking>(),
            firstName,
            lastName,
            profileSections,
            searchableAttributes,
            workSpaceTypes
        )
    }

    /**
     * Builds the room login model and returns the floors keyed by their combined ids. The defaults
     * are resolved by id while those floors are walked.
     */
    fun makeLoginInfoModel(
            loginInfoResponse: JsonLoginInformationResponse,
            timeZoneMap: Map<String, String>): LoginInfo {

        // Missing defaults become Int.MIN_VALUE, so the id checks below fail unless a real id
        // happens to equal it. A non-numeric floor default is treated the same way.
        val defaultCountryId = loginInfoResponse.defaultSetting?.country ?: Int.MIN_VALUE
        val defaultLocationId = loginInfoResponse.defaultSetting?.location ?: Int.MIN_VALUE
        val defaultFloorId = loginInfoResponse.defaultSetting?.floor?.toIntOrNull() ?: Int.MIN_VALUE

        var defaultCountry: RoomCountry? = null
        var defaultLocation: RoomLocation? = null
        var defaultFloor: RoomFloor? = null

        val locations: Map<String, RoomFloor>
        val countries = loginInfoResponse.countries
        if (countries == null || countries.isEmpty()) {
            locations = emptyMap()
        } else {
            val floorIdMap = HashMap<String, RoomFloor>()
            // locations and floorIdMap are the same map, so floors added in the loop are what
            // LoginInfo receives.
            locations = floorIdMap
            for (country in countries) {
                // Create entity model class for the country.
                val countryModel = RoomCountry(country.id.toString(), country.name)

                // Set default country.
                if (defaultCountry == null && defaultCountryId == country.id) {
                    defaultCountry = countryModel
                }

                // Parse out values from Server Response.
                for (location in country.locations) {
                    // Parse timezone.
                    val timeZone =
                        try {
                            // A zone name missing from timeZoneMap becomes an empty id. That
                            // throws to reach the offset fallback. An unknown non-empty id does
                            // not throw; TimeZone.getTimeZone returns GMT for it.
                            val timeZoneIdentifier = timeZoneMap[location.timeZone] ?: ""
                            if (timeZoneIdentifier.isEmpty()) {
                                throw IllegalArgumentException("Failed to map to IANA zone.")
                            }
                            TimeZone.getTimeZone(timeZoneIdentifier)
                        } catch (ex: Throwable) {
                            "Failed to resolve timezone from ${location.timeZone}"
                            // The fallback builds an id from the location's offset: hours -5 and
                            // minutes 30 give "GMT-0530". The sign comes only from the hours.
                            TimeZone.getTimeZone(String.format("GMT%s%02d%02d",
                                    if (location.timeZoneOffset.hours < 0) "-" else "+",
                                    abs(location.timeZoneOffset.hours),
                                    abs(location.timeZoneOffset.minutes)))
                        }

                    // Use entity class to extend lookup key chain to the sub levels.
                    val locationModel = RoomLocation(
                        "${countryModel.id}_${location.id}",
                        location.name,
                        timeZone,
                        countryModel
                    )

                    // Set default location.
                    if (defaultLocation == null && defaultCountry != null && defaultLocationId == location.id) {
                        // This is checked only after a default country is found, so locations of
                        // earlier countries are skipped. The first matching id from that country
                        // onward wins.
                        defaultLocation = locationModel
                    }

                    // Ids chain down the levels, so country 3, location 12, type 5 and floor
                    // number 2 give the floor id "3_12_5_2".
                    for (wsType in location.wsTypes) {
                        // Create entity model class for Workplace Type.
                        val wsTypeModel = RoomWorkspaceType(
                            "${locationModel.id}_${wsType.wsTypeID}",
                            wsType.wsTypeName,
                            wsType.isWorkplace,
                            locationModel
                        )

                        for (floor in wsType.floors) {
                            // Create entity model class for Floor.
                            val floorModel = RoomFloor(
                                "${wsTypeModel.id}_${floor.floornum}",
                                floor.name,
                                floor.floornum,
                                wsTypeModel
                            )

                            // A floor whose combined id repeats replaces the earlier entry.
                            floorIdMap[floorModel.id] = floorModel

                            // Set default floor.
                            if (defaultFloorId == floor.floornum && defaultFloor == null && defaultLocation != null) {
                                defaultFloor = floorModel
                            }
                        }
                    }
                }
            }
        }

        // The settings are null when the response has none. A missing or non-numeric attendee
        // count becomes 1. Room booking is reported as not allowed when no floor ids were
        // collected, even if countries were present.
        val setting = loginInfoResponse.systemSettings?.let { settings ->
            RoomSystemSettings(
                settings.defaultNumberOfAttendees?.toIntOrNull() ?: 1,
                settings.meetingTitleRequired ?: false,
                if (locations.isEmpty()) false else settings.roomBookingAllowed
            )
        }

        // Without a default country, the shared empty default location is used, whatever location
        // or floor matched.
        val defaultRoom = defaultCountry?.let { RoomDefaultLocation(it, defaultLocation, defaultFloor) }
            ?: RoomDefaults.emptyDefaultLocation

        val searchableAttributes = loginInfoResponse.searchableAttributes
        // Attribute ids become strings, and a missing workspace type id becomes Int.MIN_VALUE.
        val roomAttributes = if (searchableAttributes != null && searchableAttributes.isNotEmpty()) {
            searchableAttributes.map { response ->
                RoomSearchableAttribute(
                    response.attributeId.toString(),
                    response.displayName,
                    response.abbreviation,
                    response.wSTypeId ?: Int.MIN_VALUE
                )
            }
        } else {
            emptyList()
        }

        // The floors are passed as the map's values. The HashMap keeps no particular order.
        return LoginInfo(
            loginInfoResponse.sessionGUID,
            setting,
            defaultRoom,
            locations.values,
            roomAttributes)
    }
}
