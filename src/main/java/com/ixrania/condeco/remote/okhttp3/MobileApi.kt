/*
 * Declares the Retrofit HTTP interface for the remote booking service, covering room bookings,
 * desk bookings and search, attendance, teams, self-certification, user settings, sign-in and
 * push-notification registration. Retrofit generates the implementation, and each method becomes
 * one request whose annotated parameters fill the Authorization header, the query string or a JSON
 * body written by the registered converter. Each call returns an RxJava Observable or Single, so
 * nothing is sent until the caller subscribes. The interface holds no state, so every request
 * carries its own credentials: a token in the Authorization header and, on many desk endpoints, a
 * session GUID in the query string.
 */
package com.ixrania.condeco.remote.okhttp3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MobileApi {

    /**
     * Creates a new booking.
     */
    @Headers("Content-Type: application/json")
    @PUT("/MobileAPI/MobileService.svc/RoomBookings/Add")
    fun createBooking(
        @Header("Authorization") ssoAccessToken: String?,
        @Body bookingParameters: JsonAddBooking
    ): Observable<JsonAddBookingResponse>

    /**
     * Searches for rooms available for a specified booking.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/RoomBookings/RoomAvailability")
    fun getRoomAvailabilities(
        @Header("Authorization") ssoAccessToken: String?,
        @Body parameters: JsonRoomRequest
    ): Observable<JsonRoomAvailabilitiesResponse>

    /**
     * Searches for rooms matching the specified criteria.
     */
    @Headers("Content-Type: application/json")
    @POST("/mobileapi/MobileService.svc/RoomBookings/RoomSearch")
    fun roomSearch(
        @Header("Authorization") ssoAccessToken: String?,
        @Body roomSearchCriteria: JsonRoomSearchCriteria
    ): Observable<JsonRoomSearchResponse>

    /**
     * Retrieves the rooms matching the specified search criteria.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/RoomBookings/SearchAllByRoomFeatures")
    fun searchAllByRoomFeatures(
        @Header("Authorization") ssoAccessToken: String?,
        @Body roomSearchCriteria: JsonRoomSearchRequestWithFeatures
    ): Observable<JsonRoomSearchResponse>

    /**
     * Searches for rooms featured with specific features.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/RoomBookings/RoomSearchByFeatures")
    fun roomSearchByFeatures(
        @Header("Authorization") ssoAccessToken: String?,
        @Body roomSearchCriteria: JsonRoomSearchRequestWithFeatures
    ): Observable<JsonRoomSearchResponse>

    /**
     * Retrieves detailed rooms information.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/RoomBookings/RoomInfo")
    fun getRoomInfos(
        @Header("Authorization") ssoAccessToken: String?,
        @Body parameters: JsonRoomRequest
    ): Observable<JsonRoomInfoResponse>

    // DESKS

    /**
     * Locate a colleague by name.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/FindColleague")
    fun findColleagues(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("name") name: String
    ): Single<JsonFindColleagueResponse>

    /**
     * Method to get floor plan details (Deskapi)
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/floors/Floorplan")
    fun getFloorPlan(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("locationId") locationId: Int,
        @Query("groupId") groupId: Int,
        @Query("floorId") floorId: Int,
        @Query("IsV2") isV2: Boolean
    ): Single<JsonFloorPlanReply>

    /**
     * Takes no Authorization header and no parameters, so it can be called before any session
     * exists. It reads the DeskBookingService settings as a Single, unlike globalSettings below,
     * which reads the MobileService path as an Observable with a different reply type.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/Configuration/GetGlobalSettings")
    fun deskGlobalSettings(): Single<JsonGlobalSettings>

    /**
     * Sits under /api rather than /MobileAPI or /LoginAPI, so it reaches a different service root
     * on the same host. Like deskGlobalSettings, it sends no credentials.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/systeminfo")
    fun deskSystemInfo(): Single<JsonSystemInfo>

    /**
     * Method to submit authentication details of desk user
     */
    @Headers("Content-Type: application/json")
    @POST("/LoginAPI/auth/authenticateusersecure")
    fun deskAuthenticateUserSecure(@Body userAuthentication: JsonUserAuthentication): Single<JsonAuthenticateUserSecureResponse>

    /**
     * Method to get login information for desk user
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/MobileService.svc/User/LoginInformationsV2")
    fun getLoginInformation(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("token") sessionGuid: String,
        @Query("languageId") languageId: Int,
        @Query("currentDateTime") currentDate: String,
        @Query("currentCulture") currentCulture: String
    ): Single<JsonLoginInfoV2Response>

    /**
     * Manual Check-in
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/CheckIn")
    fun checkIn(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("locationID") locationId: Int,
        @Query("deskID") deskId: Int,
        @Query("qrCode") qrCode: String
    ): Single<JsonCallResponse>

    /**
     * Geofence Check-in
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/GeoFencingCheckIn")
    fun geoFencingCheckIn(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") accessToken: String,
        @Query("locations") locations: String
    ): Single<JsonGeoFenceCheckInResponse>

    /**
     * Retrieves Attendance Record
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/GetAttendanceRecord")
    fun getAttendancesRecord(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("UserId") userId: Int
    ): Single<JsonUserAttendanceRecordResponse>

    /**
     * Update Attendance Record
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/UpdateAttendanceRecord")
    fun updateAttendanceRecord(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("attendenceType") attendanceType: Int,
        @Query("LocationId") locationId: Int?
    ): Single<JsonCallResponse>

    /**
     * Retrieves unavailable desks
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/GetUnavailableDesks")
    fun getUnavailableDesks(
        @Header("Authorization") ssoAccessToken: String?,
        @Body unavailableDeskSearchRequest: JsonUnavailableDeskSearchRequest
    ): Single<JsonUnavailableDesksResponse>

    /**
     * Retrieves Available Desks
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/Search")
    fun search(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("userId") userId: Int?,
        @Query("locationId") locationId: Int,
        @Query("groupId") groupId: Int,
        @Query("floorId") floorId: Int?,
        @Query("startDate") startDate: String,
        @Query("bookingType") bookingType: Int,
        @Query("WSTypeId") wsTypeID: Int?
    ): Single<JsonSearchDesksResponse>

    /**
     * Retrieves Available Desks by feature
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/DeskBookingService.svc/DeskSearchByFeatures")
    fun searchDeskByFeatures(
        @Header("Authorization") ssoAccessToken: String?,
        @Body deskSearchByFeatureRequest: JsonDeskSearchByFeatureRequest
    ): Single<JsonSearchDesksResponse>

    /**
     * Pages through the user's bookings using pageSize and pageIndex. Desks are filtered by the
     * deskStartDate to deskEndDate range, while rooms get only a start date, which the currentDate
     * argument fills as roomStartDate. Dates and the time zone id are sent as plain strings, so
     * the caller must format them as the server expects.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/MobileService.svc/MyBookings/ListV2")
    fun listBookings(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("sessionGuid") sessionGuid: String,
        @Query("languageId") languageId: Int,
        @Query("deskStartDate") deskStartDate: String,
        @Query("deskEndDate") deskEndDate: String,
        @Query("roomStartDate") currentDate: String,
        @Query("timeZoneID") timeZoneID: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): Single<JsonBookingsData>

    /**
     * Reads another user's desk bookings by passing their id as userID, while the session GUID in
     * accessToken identifies the caller. It returns a JsonBookingsResponse rather than the
     * JsonBookingsData that listBookings returns.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/UserBookings")
    fun getColleagueBookings(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("timeZoneID") timeZoneId: String,
        @Query("userID") userId: Int
    ): Single<JsonBookingsResponse>

    /**
     * Sends the changed room booking as a JSON PUT body. Like cancelBooking, startBooking,
     * endBooking and extendBooking, it returns only the shared JsonServerReplyBase, so the caller
     * sees a status but no updated booking.
     */
    @Headers("Content-Type: application/json")
    @PUT("/MobileAPI/MobileService.svc/RoomBookings/Update")
    fun updateBooking(
        @Header("Authorization") ssoAccessToken: String?,
        @Body bookingParameters: JsonUpdateBooking
    ): Observable<JsonServerReplyBase>

    /**
     * Cancels one of current user's existing bookings.
     */
    @Headers("Content-Type: application/json")
    @POST("/mobileapi/MobileService.svc/RoomBookings/DeleteRoomBookingWithBody")
    fun cancelBooking(
        @Header("Authorization") ssoAccessToken: String?,
        @Body bookingParameters: JsonDeleteBooking
    ): Observable<JsonServerReplyBase>

    /**
     * Starts an existing room booking by sending a JsonStartBookingRequest in a PUT body.
     */
    @Headers("Content-Type: application/json")
    @PUT("/MobileAPI/MobileService.svc/RoomBookings/Start")
    fun startBooking(
        @Header("Authorization") ssoAccessToken: String?,
        @Body bookingParameters: JsonStartBookingRequest
    ): Observable<JsonServerReplyBase>

    /**
     * Ends a room booking by sending a JsonEndBookingRequest in a PUT body, through the same reply
     * type as startBooking.
     */
    @Headers("Content-Type: application/json")
    @PUT("/MobileAPI/MobileService.svc/RoomBookings/End")
    fun endBooking(
        @Header("Authorization") ssoAccessToken: String?,
        @Body bookingParameters: JsonEndBookingRequest
    ): Observable<JsonServerReplyBase>

    /**
     * Extends a room booking by sending a JsonExtendBookingRequest in a PUT body. Whatever new end
     * time it needs travels inside that body.
     */
    @Headers("Content-Type: application/json")
    @PUT("/MobileAPI/MobileService.svc/RoomBookings/Extend")
    fun extendBooking(
        @Header("Authorization") ssoAccessToken: String?,
        @Body bookingParameters: JsonExtendBookingRequest
    ): Observable<JsonServerReplyBase>

    /**
     * groupIds is a single string, so the caller must join several group ids into one value before
     * the call. bookingForUserId names the user whose restrictions are checked, which can differ
     * from the session owner.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/groupSettingsWithRestrictions")
    fun getGroupSettingsWithRestrictions(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("bookingForUserId") userId: Int,
        @Query("locationId") locationId: Int,
        @Query("groupIds") groupIds: String
    ): Single<JsonGroupRestrictionsResponse>

    /**
     * Unlike its neighbours, this method has no static Content-Type header. The request's content
     * type is whatever the registered converter sets for the JsonSelfCertifyUserRequest body.
     */
    @POST("/MobileAPI/DeskBookingService.svc/SelfCertifyUser")
    fun selfCertifyUser(
        @Header("Authorization") ssoAccessToken: String?,
        @Body request: JsonSelfCertifyUserRequest
    ): Single<JsonCallResponse>

    /**
     * Fetches the self-certification content for one location, identified by locationID, on behalf
     * of the session in accessToken.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/SelfCertificationContent")
    fun getSelfCertificationContent(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("locationID") locationId: Int
    ): Single<JsonSelfCertificationResponse>

    /**
     * Queries whether the session's user has self-certified at the given location. It uses the
     * same two query keys as getSelfCertificationContent, so the two calls can share arguments.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/SelfCertificationStatus")
    fun getSelfCertificationStatus(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("locationID") locationId: Int
    ): Single<JsonSelfCertificationStatusResponse>

    /**
     * Reads the MobileService global settings without credentials. It returns an Observable of
     * JsonGlobalSettingsReply, which is distinct from the desk variant above.
     */
    @Headers("Content-Type: application/json")
    @GET("/mobileapi/MobileService.svc/Configuration/GetGlobalSettings")
    fun globalSettings(): Observable<JsonGlobalSettingsReply>

    /**
     * Saves default country, location, group and floor ids through query parameters on a GET
     * request. Every id is a non-null Int, so all four keys are always sent.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/SaveDefaultSettings")
    fun updateDefaultSettings(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("countryID") countryId: Int,
        @Query("locationID") locationId: Int,
        @Query("groupID") groupId: Int,
        @Query("floorID") floorId: Int
    ): Single<JsonCallResponse>

    /**
     * Saves default settings as a JSON POST body through the MobileService V2 path instead of the
     * desk query-string call above.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/User/SaveDefaultSettingsV2")
    fun saveDefaultSettings(
        @Header("Authorization") ssoAccessToken: String?,
        @Body defaultSettingsRequest: JsonSettingsRequest
    ): Single<JsonCallResponse>

    /**
     * Identifies the desk booking by its booking id, desk id, date range and bookingType together,
     * so all of them must describe the same booking. The dates are plain strings the caller
     * formats.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/Delete")
    fun deleteBooking(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("bookingID") bookingId: Int,
        @Query("deskID") deskId: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("bookingType") bookingType: Int
    ): Single<JsonCallResponse>

    /**
     * Releases a desk at a location, identified by locationID and deskID, for the session in
     * accessToken. It sends no booking id or date.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/Release")
    fun releaseDesk(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("locationID") locationId: Int,
        @Query("deskID") deskId: Int
    ): Single<JsonCallResponse>

    /**
     * Books a desk with only a start date and no end date. It returns the same
     * JsonCreateDeskBookingResponse as blindDeskBook, so callers can handle both results the same
     * way.
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/DeskBookingService.svc/Book")
    fun bookDesk(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("accessToken") sessionGuid: String,
        @Query("userID") userId: Int,
        @Query("locationID") locationId: Int,
        @Query("groupID") groupId: Int,
        @Query("floorID") floorId: Int,
        @Query("deskID") deskId: Int,
        @Query("startDate") startDate: String
    ): Single<JsonCreateDeskBookingResponse>

    /**
     * GetSessionToken
     */
    @Headers("Content-Type: application/json")
    @GET("/mobileapi/MobileService.svc/User/GetSessionToken")
    fun getSessionToken(
        @Header("Authorization") ssoAccessToken: String
    ): Observable<JsonLoginInformationResponse>

    // Team Day
    /**
     * Create My Team Day Request
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/team/CreateMyNorteVex")
    fun createMyNorteVex(
        @Header("Authorization") ssoAccessToken: String?,
        @Body createMyNorteVexRequest: JsonCreateNorteVexRequest
    ): Single<JsonCreateNorteVexResponse>

    /**
     * Team Day AcceptDecline Request
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/team/NorteVexAcceptDecline")
    fun norteVexAcceptDecline(
        @Header("Authorization") ssoAccessToken: String?,
        @Body norteVexAcceptDecline: JsonNorteVexAcceptDeclineRequest
    ): Single<JsonNorteVexAcceptDeclineResponse>

    /**
     * Get My Teams
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/MobileService.svc/team/GetMyTeams")
    fun getMyTeams(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("userlongId") userLongId: String
    ): Single<JsonGetMyTeamsResponse>

    /**
     * Team Member Operation
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/team/TeamMemberOperation")
    fun teamMemberOperation(
        @Header("Authorization") ssoAccessToken: String?,
        @Body teamMemberOperationRequest: JsonTeamMemberOperationRequest
    ): Single<JsonTeamOperationResponse>

    /**
     * Delete Team Day
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/team/CancelNorteVex")
    fun deleteNorteVex(
        @Header("Authorization") ssoAccessToken: String?,
        @Body cancelNorteVexRequest: JsonDeleteNorteVexRequest
    ): Single<JsonDeleteNorteVexResponse>


    /**
     * Get Reserved Desk Status for a team day
     */
    @Headers("Content-Type: application/json")
    @GET("/MobileAPI/MobileService.svc/team/GetReservedDeskStatus")
    fun getReservedDeskStatus(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("userlongId") userLongId: String,
        @Query("norteVexId") norteVexId: Int
    ): Single<JsonReservedDeskStatusResponse>

    /**
     * Book the reserved desk for a team day
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/team/BookReservedNorteVexDesk")
    fun bookReservedNorteVexDesk(
        @Header("Authorization") ssoAccessToken: String?,
        @Body reservedNorteVexDeskRequest: JsonBookReservedNorteVexDeskRequest
    ): Single<JsonReserveNorteVexDeskBookingResponse>

    /**
     * Passwordless Authentication
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/User/SendMagicLink")
    fun sendMagicLink(@Body jsonSendMagicLinkEmail: JsonSendMagicLinkEmail): Single<JsonSendMagicLinkResponse>

    /**
     * Completes the passwordless flow started by sendMagicLink. Neither call sends an
     * Authorization header, because the caller is not yet signed in.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/User/LoginWithMagicLink")
    fun loginWithMagicLink(
        @Body jsonLoginWithMagicLink: JsonLoginWithMagicLink
    ): Single<JsonLoginWithMagicLinkResponse>

    /**
     * Uses HTTP DELETE with only query parameters and no body. The device token and installationId
     * must match the values sent at registration.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/MobileAPI/MobileService.svc/notification/unregister")
    fun notificationUnRegister(
        @Header("Authorization") ssoAccessToken: String?,
        @Query("token") token: String,
        @Query("installationId") installationId: String
    ): Single<JsonDeviceRegisterResponse>

    /**
     * Registers the device for push notifications by sending a JsonFCMRegisterRequest in a POST
     * body. It returns the same JsonDeviceRegisterResponse as notificationUnRegister.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/notification/Register")
    fun notificationRegister(
        @Header("Authorization") ssoAccessToken: String?,
        @Body jsonFCMRegisterRequest: JsonFCMRegisterRequest
    ): Single<JsonDeviceRegisterResponse>

    /**
     * Books a desk from a single JsonBlindDeskRequestModel body instead of the query parameters
     * that bookDesk uses.
     */
    @Headers("Content-Type: application/json")
    @POST("/MobileAPI/MobileService.svc/BlindDeskBook")
    fun blindDeskBook(
        @Header("Authorization") ssoAccessToken: String?,
        @Body blindDeskBookModel: JsonBlindDeskRequestModel
    ): Single<JsonCreateDeskBookingResponse>

    /**
     * ssoAccessToken is a non-null String, so the Authorization header is always sent, as in
     * getSessionToken. It returns the same JsonLoginInfoV2Response type as getLoginInformation.
     */
    @Headers("Content-Type: application/json")
    @GET("/mobileapi/MobileService.svc/User/GetSessionTokenV2")
    fun getDeskSessionToken(
        @Header("Authorization") ssoAccessToken: String,
        @Query("currentCulture") currentCulture: String
    ): Single<JsonLoginInfoV2Response>
}
