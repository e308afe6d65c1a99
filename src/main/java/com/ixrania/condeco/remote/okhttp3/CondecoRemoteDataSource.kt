/*
 * Turns the server's login replies into the app's login models and wraps the MobileApi calls for
 * floor plans, attendance, bookings, deletion, team member actions and check-in. Every wrapper
 * follows one path: it fills a logRequest map with the values it sends, calls mobileApiDesk,
 * passes the reply to an adapter or mapper built with that map and a numeric code, and on error
 * resumes through ApiResponseMapper or ApiErrorMapper with the same map and a second code. A
 * non-null SSO token is sent as "Bearer <token>". The time zone name map is loaded lazily and
 * replayed, and mapLoginResponse takes such a map as its second argument.
 */
package com.ixrania.condeco.remote.okhttp3

import app.model.Booking
import app.model.BookingData
import app.model.CountryInfo
import app.model.Country2
import app.model.DefaultSetting2
import app.model.Defaults
import app.model.Floor2
import app.model.GroupDeskSettings
import app.model.GroupInfo
import app.model.LocationInfo
import app.model.Location2
import app.model.LoginInfo
import app.model.LoginInfo2
import app.model.FloorPlan
import app.model.ProfileSections
import app.model.SearchableAttribute
import app.model.SearchableAttributes
import app.model.SubWorkSpaceTypes
import app.model.SystemSettings2
import app.model.NorteVexRecords
import app.model.UserOfficeRecords
import app.model.WSType
import app.model.WSType2
import app.model.WSTypeInfo
import app.search.BookingMapper
import state.AndroidRemote
import android.content.Context
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model.FormsCredentials
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeSet
import kotlin.math.abs
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * The AndroidRemote implementation that talks to the server through the injected MobileApi. The
 * context is only used to load the time zone names asset.
 */
class CondecoRemoteDataSource(
    private val context: Context,
    private val mobileApiDesk: MobileApi,
) : AndroidRemote {

    /**
     * Returns the same MobileApi instance that was passed to the constructor.
     */
    override val mobileApi: MobileApi get() = mobileApiDesk

    /**
     * The Windows to IANA time zone names that the login mapping reads (TaskCallable kind 3 loads
     * them from the assets), read once on first subscription and then replayed.
     */
    @Suppress("UNCHECKED_CAST")
    val settingsStore: Single<Map<String, String?>> by lazy {
        // The lazy delegate makes this one Single for the object's life, and cache() runs the
        // callable at most once for it. Later subscribers get the stored map, or the stored error
        // if loading failed.
        Single.fromCallable(app.booking2.TaskCallable(context, 3) as java.util.concurrent.Callable<Map<String, String?>>).cache()
    }

    /**
     * Builds LoginInfo2 from the desk login reply. It nests country, location, workspace type,
     * group and floor. Each level is collected in a TreeSet ordered by id, so every list comes out
     * in ascending id order. An item whose id is already in the set is not added, so the first one
     * wins. The default selections are then looked up in that sorted tree. The bookings list is
     * always empty here.
     */
    @Throws(InvalidServerResponseException::class)
    fun mapDeskLoginResponse(
        response: JsonDeskLoginInformationResponse,
    ): LoginInfo2 {
        // Both a null token and a blank token end the mapping with InvalidServerResponseException
        // before anything else is built.
        val accessToken = response.accessToken?.takeIf { it.isNotBlank() }
            ?: throw InvalidServerResponseException("Access token has not been provided")
        // Missing names become empty strings, so LoginInfo2 never receives null names.
        val firstName = response.userFirstName.orEmpty()
        val lastName = response.userLastName.orEmpty()
        // A null or empty country array gives an empty list. That in turn forces
        // deskBookingAllowed to false below.
        val locations: List<CountryInfo> = response.countries?.let { countries ->
            if (countries.isEmpty()) emptyList() else {
                val countryInfos =
                    TreeSet(compareBy<CountryInfo> { country -> country.country.id })
                countries.forEach {
                    val country = Country(
                        it.id,
                        it.name,
                    )
                    val locationInfos =
                        TreeSet(compareBy<LocationInfo> { location -> location.location.id })
                    it.locationsV2.forEach {
                        val timeZone = it.timeZoneOffsetInMins.toTimeZone()
                        // A missing or empty latitude or longitude becomes "0.0". A null
                        // enableSelfCertification counts as false.
                        val location = Location(
                            it.id,
                            it.name,
                            timeZone,
                            country,
                            it.locationLatitude.orEmpty().ifEmpty { "0.0" },
                            it.locationLongitude.orEmpty().ifEmpty { "0.0" },
                            it.enableSelfCertification == true,
                            it.assetURL.orEmpty(),
                        )
                        val wsTypeInfos = TreeSet(compareBy<WSTypeInfo> { wsType -> wsType.wsType.id })
                        it.wSTypes.forEach {
                            val wsType = WSType2(
                                it.wsTypeID,
                                it.wsTypeName,
                                it.isWorkplace,
                                location
                            )
                            val groupInfos = TreeSet(compareBy<GroupInfo> { group -> group.group.id })
                            it.groups.forEach {
                                val universeGroup = Group(
                                    it.id,
                                    it.name,
                                    wsType
                                )
                                // canBookForExternalUser and canBookForOthers are true unless the
                                // server sends false, so null means allowed.
                                // preventSpecificSpaceRequests and bookBestAvailable are false
                                // unless the server sends true.
                                val deskSettings = GroupDeskSettings(
                                    it.deskSettings.isAllDay,
                                    it.deskSettings.isAutoBump,
                                    it.deskSettings.isAutoCheckIn,
                                    it.deskSettings.isCheckInRequired,
                                    it.deskSettings.canBookForExternalUser != false,
                                    it.deskSettings.canBookForOthers != false,
                                    it.deskSettings.checkInStartTimeAM.toLocalTime(),
                                    it.deskSettings.checkInStartTimePM.toLocalTime(),
                                    it.deskSettings.checkInPeriodAM,
                                    it.deskSettings.checkInPeriodPM,
                                    it.deskSettings.preventSpecificSpaceRequests == true,
                                    it.deskSettings.bookBestAvailable == true,
                                )
                                // Floors are sorted by id within their group, and floors with a
                                // repeated id are dropped.
                                val floors = TreeSet(compareBy<Floor> { floor -> floor.id })
                                it.floors.forEach {
                                    floors.add(
                                        Floor(
                                            it.id,
                                            it.name,
                                            it.floorNum,
                                            universeGroup
                                        )
                                    )
                                }
                                groupInfos.add(
                                    GroupInfo(
                                        universeGroup,
                                        deskSettings,
                                        floors.toList()
                                    )
                                )
                            }
                            wsTypeInfos.add(
                                WSTypeInfo(
                                    wsType,
                                    groupInfos.toList()
                                )
                            )
                        }
                        locationInfos.add(LocationInfo(location, wsTypeInfos.toList()))
                    }
                    countryInfos.add(CountryInfo(country, locationInfos.toList()))
                }
                countryInfos.toList()
            }
        } ?: emptyList()
        // systemSettings is read without a null check, so the reply must carry it.
        val ss = response.systemSettings
        // bookingPeriod 1 gives AllDay and every other value gives HalfDay. weekStart 0..6 is
        // shifted by one into DayOfWeek: 0 gives MONDAY and 6 gives SUNDAY. Any other value falls
        // back to MONDAY. Desk booking is disabled when no locations were built.
        val systemSettings = SystemSettings(
            if (ss.bookingPeriod == 1) BookingPeriod.AllDay else BookingPeriod.HalfDay,
            ss.includeWeekEnds,
            ss.isMutiDeskAllowed,
            ss.numberOfDays,
            ss.numberOfSlots,
            ss.numberOfWeeks,
            DayOfWeek.of(if (ss.weekStart in 0..6) ss.weekStart + 1 else 1),
            ss.disableDeskDefaultLocation == true,
            if (locations.isEmpty()) false else ss.deskBookingAllowed,
            ss.canBookForOthersGlobal == 1,
        )
        // Null when the reply has no defaultSettings, no defaultCountry, or a country id that is
        // not in the list. binarySearch returns a negative insertion point on a miss, and
        // getOrNull turns that into null. For example, with country ids [3, 7, 9], id 7 gives
        // index 1, while id 5 gives -2 and so null.
        val defaultSettings = response.defaultSettings?.let { defaultSettings ->
            defaultSettings.defaultCountry?.let { countryId ->
                // The lists are sorted by id, so they can be searched by id.
                locations.getOrNull(
                    locations.binarySearch { it.country.id.compareTo(countryId.toInt()) }
                )?.let { countryInfo ->
                    val locationInfo = defaultSettings.defaultLocation
                        ?.let { locationId ->
                            (countryInfo.locationInfos as? List<LocationInfo>)?.let { list ->
                                countryInfo.locationInfos.elementAtOrNull(
                                    list.binarySearch { it.location.id.compareTo(locationId.toInt()) }
                                )
                            }
                        }
                    // The groups of every workspace type in the default location, as one list. It
                    // is empty when no location was found.
                    val groups =
                        locationInfo?.wsTypeInfo?.flatMap { it.groupsInfo } ?: arrayListOf()
                    val group =
                        defaultSettings.defaultGroup?.let { groupId ->
                            groups.firstOrNull {
                                it.group.id == groupId.toInt()
                            }
                        }
                    // Gathers the floors of every group carrying the default group id, since the
                    // same id may sit under more than one workspace type. It stays null when no
                    // default group is set, so no default floor can be picked without one.
                    val floors = defaultSettings.defaultGroup
                        ?.let { groupId ->
                            groups.filter {
                                it.group.id == groupId.toInt()
                            }.flatMap { it.floors }.toCollection(arrayListOf())
                        }
                    val floor = defaultSettings.defaultFloor?.let { floorId ->
                        floors?.find {
                            // A floor id that does not parse as an Int becomes null, and null
                            // matches no floor.
                            it.id == floorId.toIntOrNull()
                        }
                    }
                    // The workspace type holding the default floor's group, else the default group.
                    val defaultWsTypeId = floor?.group?.wsType?.id
                        ?: group?.group?.wsType?.id
                    // Picks the first workspace type in the location that has a group of the
                    // chosen workspace type. It is null when no location was found.
                    val wsTypeInfo =
                        locationInfo?.wsTypeInfo?.firstOrNull { info ->
                            info.groupsInfo.any { it.group.wsType.id == defaultWsTypeId }
                        }

                    // The country is always set here. Floor, group, location and workspace type
                    // may each be null independently.
                    DefaultSetting(
                        countryInfo.country,
                        floor,
                        group?.group,
                        locationInfo?.location,
                        wsTypeInfo?.wsType
                    )
                }
            }
        }
        // A null list from the server becomes an empty list. Each attribute is copied field for
        // field.
        val searchableAttributes: List<SearchableAttributes> =
            response.searchableAttributes?.map { searchableAttribute ->
                SearchableAttributes(
                    searchableAttribute.profileItemID,
                    searchableAttribute.fieldType,
                    searchableAttribute.isUserDefaultAttribute,
                    searchableAttribute.itemLabel,
                    searchableAttribute.profileSectionID,
                    searchableAttribute.wsTypeId,
                )
            } ?: emptyList()
        // Each workspace type is mapped with a constant 2 as its second argument. A null list
        // becomes an empty list.
        val workspaceTypes: List<SubWorkSpaceTypes> =
            response.workSpaceTypes?.map { workSpaceType ->
                SubWorkSpaceTypes(workSpaceType.wsTypeID, 2, workSpaceType.wsTypeName)
            } ?: emptyList()
        val profileSections: List<ProfileSections> =
            response.profileSections?.map { profileSection ->
                ProfileSections(profileSection.profileSectionID, profileSection.profileSectionName)
            } ?: emptyList()
        // uName is passed through from the reply unchanged.
        return LoginInfo2(
            accessToken,
            locations,
            systemSettings,
            defaultSettings,
            emptyList<Booking>(),
            firstName,
            lastName,
            profileSections,
            searchableAttributes,
            workspaceTypes,
            response.uName
        )
    }

    /**
     * Builds LoginInfo from the session-based login reply. Every floor goes into one flat map
     * keyed by a composite id made of its ancestors' ids. For example, country 5, location 12,
     * workspace type 3 and floor number 2 give "5_12_3_2". The floor part is the floor number, not
     * a floor id. The default placement is chosen by matching ids in visiting order: country
     * first, then location, then floor.
     */
    fun mapLoginResponse(
        response: JsonLoginInformationResponse,
        map: Map<String, String>,
    ): LoginInfo {
        // Int.MIN_VALUE stands in for a missing default, so the matches below fail unless a server
        // id equals it.
        val defaultCountry = response.defaultSetting?.country ?: Int.MIN_VALUE
        val defaultLocation = response.defaultSetting?.location ?: Int.MIN_VALUE
        // A floor value that is missing or not numeric also becomes Int.MIN_VALUE.
        val defaultFloor = response.defaultSetting?.floor?.toIntOrNull() ?: Int.MIN_VALUE
        var aCountry: Country2? = null
        var aFloor: Floor2? = null
        var aLocation: Location2? = null

        // Despite its name, this holds every Floor2 keyed by its composite id. A later floor with
        // the same composite id replaces the earlier one.
        val countryIds = HashMap<String, Floor2>()

        response.countries?.takeIf { it.isNotEmpty() }?.let { jCountries ->
            for (jCountry in jCountries) {
                val country = Country2(
                    id = jCountry.id.toString(),
                    name = jCountry.name,
                )
                // Only the first country whose id equals the default is kept.
                if (aCountry == null && defaultCountry == jCountry.id) {
                    aCountry = country
                }
                for (jLocation in jCountry.locations) {
                    // The location's time zone name is looked up in the supplied map. A missing or
                    // empty entry throws on purpose so that the catch builds a GMT offset id
                    // instead. For example, offset hours 5 and minutes 30 give "GMT+0530", and
                    // hours -3 and minutes 30 give "GMT-0330". The sign is taken from the hours
                    // only.
                    val timeZone = try {
                        val zoneId = map[jLocation.timeZone] ?: ""
                        if (zoneId.isEmpty()) {
                            throw IllegalArgumentException("Failed to map to IANA zone.")
                        }
                        TimeZone.getTimeZone(zoneId)
                    } catch (e: Throwable) {
                        TimeZone.getTimeZone(
                            String.format(
                                "GMT%s%02d%02d",
                                if (jLocation.timeZoneOffset.hours < 0) "-" else "+",
                                abs(jLocation.timeZoneOffset.hours),
                                abs(jLocation.timeZoneOffset.minutes),
                            )
                        )
                    }
                    val location = Location2(
                        id = "${country.id}_${jLocation.id}",
                        name = jLocation.name,
                        timeZone = timeZone,
                        country = country,
                        assetURL = jLocation.assetURL.orEmpty(),
                    )
                    // This is only checked once a default country is set, and it compares the
                    // location id alone. The first matching location from that country onward is
                    // taken.
                    if (aLocation == null && aCountry != null && defaultLocation == jLocation.id) {
                        aLocation = location
                    }
                    for (jWsType in jLocation.wsTypes) {
                        val wsType = WSType(
                            id = "${location.id}_${jWsType.wsTypeID}",
                            name = jWsType.wsTypeName,
                            isWorkplace = jWsType.isWorkplace,
                            location = location,
                        )
                        for (jFloor in jWsType.floors) {
                            val floor = Floor2(
                                id = "${wsType.id}_${jFloor.floornum}",
                                name = jFloor.name,
                                floorNum = jFloor.floornum,
                                wsType = wsType,
                            )
                            countryIds[floor.id] = floor
                            // The default floor is matched by floor number, and only after a
                            // default location has been chosen.
                            if (defaultFloor == jFloor.floornum) {
                                if (aFloor == null && aLocation != null) {
                                    aFloor = floor
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null when the reply has no system settings. A default attendee count that is missing or
        // not numeric becomes 1. Room booking is disabled when no floors were collected.
        val cs = response.systemSettings?.let { systemSettings ->
            SystemSettings2(
                systemSettings.defaultNumberOfAttendees.orEmpty()
                    .toIntOrNull() ?: 1,
                systemSettings.meetingTitleRequired == true,
                if (countryIds.isEmpty()) false else systemSettings.roomBookingAllowed
            )
        }
        // When no default country matched, Defaults.emptyPlacement is used instead of a partial default.
        val defaultSetting = aCountry?.let {
            DefaultSetting2(
                country = it,
                location = aLocation,
                floor = aFloor,
            )
        } ?: Defaults.emptyPlacement
        // A null or empty list gives an empty list. A missing workspace type id becomes
        // Int.MIN_VALUE.
        val searchable: List<SearchableAttribute> = response.searchableAttributes.takeIf {
            !it.isNullOrEmpty()
        }?.map {
            SearchableAttribute(
                id = it.attributeId.toString(),
                displayName = it.displayName,
                abbreviation = it.abbreviation,
                wsTypeId = it.wSTypeId ?: Int.MIN_VALUE,
            )
        } ?: emptyList()
        // The floors are the HashMap's values, so their order is not tied to the server's order.
        return LoginInfo(
            sessionGuid = response.sessionGUID,
            systemSettings = cs,
            defaultSetting = defaultSetting,
            floors = countryIds.values,
            searchableAttributes = searchable,
        )
    }

    /**
     * Fetches the v2 floor plan for a location, group and floor. DeskListAdapter turns the reply
     * into a FloorPlan using the dates, booking type and the layout and attribute flags. Because
     * it is a Maybe, it may complete without a plan. Errors resume through ApiResponseMapper with
     * code 15.
     */
    override fun getFloorPlan(
        accessToken: String?,
        sessionGuid: String,
        locationId: Int,
        groupId: Int,
        floorId: Int,
        dates: Collection<Int>,
        bookingType: Int,
        getFloorMapLayout: Boolean,
        useCachedLayoutVersion: Boolean,
        selectedAttributes: Collection<SearchableAttribute>,
        showSpaceAttributes: Boolean,
    ): Maybe<FloorPlan> {
        // The session guid is logged under the "accessToken" key, together with the location,
        // group and floor ids.
        val logRequest = mutableMapOf<String, String>()
        logRequest["accessToken"] = sessionGuid
        logRequest["locationId"] = locationId.toString()
        logRequest["groupId"] = groupId.toString()
        logRequest["floorId"] = floorId.toString()

        return mobileApiDesk.getFloorPlan(
            ssoAccessToken = accessToken?.let { "Bearer $it" },
            sessionGuid = sessionGuid,
            locationId = locationId,
            groupId = groupId,
            floorId = floorId,
            isV2 = true,
        ).flatMapMaybe(
            DeskListAdapter(
                logRequest,
                dates,
                getFloorMapLayout,
                bookingType,
                useCachedLayoutVersion,
                selectedAttributes,
                showSpaceAttributes,
            )
        ).onErrorResumeNext(ApiResponseMapper(logRequest, 15))
    }

    /**
     * Fetches attendance for a date range and returns a Triple: the office records, the team days,
     * and the team count. The user id is fixed at -1 both in the request and in the log. Errors
     * resume through ApiResponseMapper with code 12.
     */
    override fun getAttendanceRecords(
        accessToken: String?,
        sessionGuid: String,
        startDate: LocalDate,
        endDate: LocalDate,
        offset: Int,
        isCheckedInOut: Boolean,
        credentials: FormsCredentials?,
    ): Single<Triple<List<UserOfficeRecords>, List<NorteVexRecords>, Int>> {
        val formattedStartDate = startDate.formatLocalDate()
        val formattedEndDate = endDate.formatLocalDate()
        val logRequest = mutableMapOf<String, String>()
        logRequest["accessToken"] = sessionGuid
        logRequest["startDate"] = formattedStartDate
        logRequest["endDate"] = formattedEndDate
        logRequest["UserId"] = (-1).toString()
        return mobileApiDesk.getAttendancesRecord(
            ssoAccessToken = accessToken?.let { "Bearer $it" },
            sessionGuid = sessionGuid,
            startDate = formattedStartDate,
            endDate = formattedEndDate,
            userId = -1,
        ).map { response ->
            // The reply holds the office records and the team days; offset is the signed-in
            // user's id, which marks the team days that user hosts.
            Triple(ApiResponseMapper<JsonUserAttendanceRecordResponse, List<UserOfficeRecords>>(logRequest, 25).apply(response),
                response.norteVexRecordsList.toTeamDays(TimeZone.getDefault(), offset), response.myTeamCount ?: 0)
        }.onErrorResumeNext(
            ApiResponseMapper(logRequest, 12)
        )
    }

    /**
     * Lists desk and room bookings for the device's default time zone. It always asks for page 0
     * with a page size of 100 and language 1. The reply goes through BookingMapper, which receives
     * this data source, the token, the kiosk flag and the credentials. Errors resume through
     * ApiResponseMapper with code 27.
     */
    override fun listBookings(
        accessToken: String?,
        sessionGuid: String,
        startDate: Date,
        endDate: Date,
        isCheckedIn: Boolean,
        isDeviceKiosk: Boolean,
        credentials: FormsCredentials?,
        isKiosk: Boolean,
    ): Single<BookingData> {
        val timeZone = TimeZone.getDefault()
        // For a checked-in user who is not in kiosk mode, the desk range starts at the first day
        // of the current month at 00:00:00.000 local time. A call made at 14:05 on the 17th, for
        // example, starts at the 1st at midnight. Otherwise the caller's startDate is used.
        val deskStartDate = if (!isKiosk && isCheckedIn) {
            Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).run {
                set(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                time
            }
        } else {
            startDate
        }
        val logRequest = mutableMapOf<String, String>()
        logRequest["sessionGuid"] = sessionGuid
        logRequest["languageId"] = "1"
        logRequest["deskStartDate"] = deskStartDate.time.formatDateTime()
        logRequest["deskEndDate"] = endDate.time.formatDateTime()
        // The room start date, sent as currentDate, is the moment of the call. It is computed
        // separately for the log and for the request.
        logRequest["roomStartDate"] = Date().time.formatDateTime()
        logRequest["timeZoneID"] = "${timeZone.id}"
        logRequest["pageSize"] = "100"
        logRequest["pageIndex"] = "0"
        return mobileApiDesk.listBookings(
            ssoAccessToken = accessToken?.let { "Bearer $it" },
            sessionGuid = sessionGuid,
            languageId = 1,
            deskStartDate = deskStartDate.time.formatDateTime(),
            deskEndDate = endDate.time.formatDateTime(),
            currentDate = Date().time.formatDateTime(),
            timeZoneID = timeZone.id,
            pageSize = 100,
            pageIndex = 0,
        ).map(
            BookingMapper(
                logRequest,
                this,
                accessToken,
                isDeviceKiosk,
                credentials,
                1,
            )
        ).let { it as Single<BookingData> }.onErrorResumeNext(
            ApiResponseMapper(logRequest, 27)
        )
    }

    /**
     * Cancels one booking, identified by booking id, desk id, start, end and booking type. A
     * successful reply goes through ApiResponseMapper with code 4. Errors resume through
     * ApiResponseMapper with code 5. ignoreElement then drops the mapped value, so callers only
     * see completion or an error.
     */
    override fun deleteBooking(
        accessToken: String?,
        sessionGuid: String,
        booking: Booking,
    ): Completable {
        // The pattern pairs a 24-hour HH with an am/pm marker, so 14:30 is written as "14:30 PM".
        // A new formatter is created on every call.
        val fmt: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH)
        val logRequest = mutableMapOf<String, String>()
        logRequest["accessToken"] = sessionGuid
        logRequest["bookingID"] = booking.bookingId.toString()
        logRequest["deskID"] = booking.deskId.toString()
        logRequest["startDate"] = fmt.format(booking.start).toString()
        logRequest["endDate"] = fmt.format(booking.end).toString()
        // The booking type is sent as the enum ordinal. Reordering that enum's constants changes
        // the number the server receives.
        logRequest["bookingType"] = booking.type.ordinal.toString()

        return mobileApiDesk.deleteBooking(
            ssoAccessToken = accessToken?.let { "Bearer $it" },
            sessionGuid = sessionGuid,
            bookingId = booking.bookingId,
            deskId = booking.deskId,
            startDate = fmt.format(booking.start),
            endDate = fmt.format(booking.end),
            bookingType = booking.type.ordinal,
        ).map(ApiResponseMapper<JsonCallResponse, Any>(logRequest, 4))
            .onErrorResumeNext(ApiResponseMapper<Throwable, Single<Any>>(logRequest, 5))
            .ignoreElement()
    }

    /**
     * Applies one operation code to a list of team members, sent in a JSON body together with the
     * session guid. The reply goes through ApiErrorMapper with code 11 to become a Completable.
     * Errors resume through ApiErrorMapper with code 12.
     */
    override fun teamMemberOperation(
        accessToken: String?,
        sessionGuid: String,
        teamMemberIds: ArrayList<Int>,
        operationCode: Int,
    ): Completable {
        val jsonTeamMemberOperationRequest = JsonTeamMemberOperationRequest(
            JsonTeamMemberOperation(
                sessionGuid,
                teamMemberIds,
                operationCode,
            )
        )
        val logRequest = mutableMapOf<String, String>()
        logRequest["SessionGuid"] = sessionGuid
        // The ids are logged in List.toString form, for example "[4, 9]".
        logRequest["MemberIds"] = "$teamMemberIds"
        logRequest["ActionType"] = "$operationCode"
        return mobileApiDesk.teamMemberOperation(
            accessToken?.let { "Bearer $it" },
            jsonTeamMemberOperationRequest
        ).flatMapCompletable(ApiErrorMapper(logRequest, 11))
            .onErrorResumeNext(ApiErrorMapper(logRequest, 12))
    }

    /**
     * Checks in at a desk using the scanned QR code, which is also recorded in the log map. The
     * reply goes through ApiResponseMapper with code 2. Errors resume through ApiResponseMapper
     * with code 3.
     */
    override fun checkIn(
        accessToken: String?,
        sessionGuid: String,
        locationId: Int,
        deskId: Int,
        scannedQrCode: String,
    ): Completable {
        val logRequest = mutableMapOf<String, String>()
        logRequest["accessToken"] = sessionGuid
        logRequest["locationID"] = "$locationId"
        logRequest["deskID"] = "$deskId"
        logRequest["qrCode"] = scannedQrCode
        return mobileApiDesk.checkIn(
            accessToken?.let { "Bearer $it" },
            sessionGuid,
            locationId,
            deskId,
            scannedQrCode
        ).flatMapCompletable(ApiResponseMapper(logRequest, 2))
            .onErrorResumeNext(ApiResponseMapper(logRequest, 3))
    }
}
