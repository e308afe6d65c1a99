// Replacement server (stand-in for the booking company's server and its identity provider): serves every endpoint the app calls over TLS on loopback, from ServerData, with the app's JSON fields and error codes.
package server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.InetAddress
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * Session guids travel as query values (accessToken, token, sessionGuid, userlongId) or in the body;
 * an Authorization header, when sent, must carry a bearer token this server issued. An unknown
 * session gets each route's own "session expired" code: 605 on DeskBookingService, -111 (-122 for
 * update) on room bookings, -131 on the other MobileService routes. The user's password arrives
 * encrypted by the app; the server encrypts the user's own the same way and compares (it decrypts
 * nothing). The login information sends the user's PIN and e-mail encrypted in that way too.
 */
class DeskServer(
    val data: ServerData = ServerData(),
    /** "forms" or "sso": the sign-in that /api/systeminfo offers. */
    var authMode: String = "forms",
    var apiVersion: String = "10.0",
    /** false: /api/systeminfo offers only the authMode sign-in, not the e-mail link. */
    var passwordless: Boolean = true,
    /** true: the company mandates office days (login information's MandateBookingToSetInOffice). */
    var mandateSetInOffice: Boolean = false,
    /** true: the company manages the app with Intune (login information's IntuneEnabled). */
    var intuneEnabled: Boolean = false,
) : Dispatcher() {

    val rootCertificate: HeldCertificate = HeldCertificate.Builder().certificateAuthority(0).commonName("Desk server root").build()
    private val serverCertificate = HeldCertificate.Builder().signedBy(rootCertificate)
        .addSubjectAlternativeName("localhost").commonName("localhost").build()
    private val web = MockWebServer()
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    /** Magic links the server "mailed": e-mail address to the link's key and unique key. */
    val outbox = mutableListOf<Triple<String, String, String?>>()
    /** Team-day invitations the server "mailed": e-mail address to the encrypted team-day ids of the accept and the decline link. */
    val invitations = mutableListOf<Triple<String, String, String>>()
    /** A mailed link's encrypted team-day id to its team day and the answer it carries (1 accepts, 2 declines). */
    private val teamDayLinks = mutableMapOf<String, Pair<Int, Int>>()

    lateinit var url: String
        private set

    fun start(): String {
        web.useHttps(
            HandshakeCertificates.Builder().heldCertificate(serverCertificate, rootCertificate.certificate).build()
                .sslSocketFactory(),
            false,
        )
        web.dispatcher = this
        web.start(InetAddress.getLoopbackAddress(), 0)
        url = "https://localhost:${web.port}"
        return url
    }

    fun stop() = web.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(data) {
        try {
            route(Call(request))
        } catch (e: BadRequest) {
            MockResponse().setResponseCode(400).setBody(e.message ?: "")
        } catch (e: IllegalArgumentException) {
            MockResponse().setResponseCode(400).setBody(e.message ?: "")
        }
    }

    private class BadRequest(message: String) : Exception(message)

    private inner class Call(val request: RecordedRequest) {
        val url: HttpUrl = request.requestUrl!!
        val body: Map<String, Any?> by lazy {
            val text = request.body.readUtf8()
            if (request.getHeader("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
                "http://x/?$text".toHttpUrl().let { u -> u.queryParameterNames.associateWith { u.queryParameter(it) } }
            } else if (text.isBlank()) emptyMap() else mapAdapter.fromJson(text) ?: emptyMap()
        }

        fun q(name: String): String = url.queryParameter(name) ?: throw BadRequest("missing $name")
        fun qInt(name: String): Int = q(name).toIntOrNull() ?: throw BadRequest("bad $name")
        fun qIntOrNull(name: String): Int? = url.queryParameter(name)?.toIntOrNull()

        /** The bearer token sent, if any; forms sign-in sends "Bearer " with an empty token. */
        val bearer: String? = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

        /** false when a bearer token is sent that this server did not issue. */
        fun bearerOk(): Boolean = bearer?.let { data.accessTokens.containsKey(it) } ?: true

        fun bearerUser(): Int? = bearer?.let { data.accessTokens[it] }
    }

    // JSON helpers

    private fun json(body: Map<String, Any?>, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(mapAdapter.toJson(body))

    private fun callResponse(code: Int, message: String?) = mapOf("ResponseCode" to code, "ResponseMessage" to message)
    private fun serverError(code: Int, description: String?) = mapOf("ErrorCode" to code, "ErrorDescription" to description)

    /** DeskBookingService reply: CallResponse 100 is success. */
    private fun desk(extra: Map<String, Any?> = emptyMap(), code: Int = 100, message: String = "Success") =
        json(mapOf("CallResponse" to callResponse(code, message)) + extra)

    /** MobileService reply: Success and Error (0 is success). */
    private fun mobile(extra: Map<String, Any?> = emptyMap(), code: Int = 0, description: String? = null) =
        json(mapOf("Success" to (code == 0), "Error" to serverError(code, description)) + extra)

    private fun sessionUser(token: String?): Int? = token?.let { data.sessions[it] }

    private fun Map<String, Any?>.obj(key: String): Map<String, Any?> =
        (this[key] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: throw BadRequest("missing $key")
    private fun Map<String, Any?>.int(key: String): Int = (this[key] as? Number)?.toInt() ?: throw BadRequest("missing $key")
    private fun Map<String, Any?>.intOrNull(key: String): Int? = (this[key] as? Number)?.toInt()
    private fun Map<String, Any?>.str(key: String): String? = this[key]?.toString()
    private fun Map<String, Any?>.ints(key: String): List<Int> = (this[key] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()

    private fun route(call: Call): MockResponse {
        if (!call.bearerOk()) return MockResponse().setResponseCode(401)
        val path = call.url.encodedPath.lowercase()
        val method = call.request.method.orEmpty()
        if (path.startsWith("/floorplans/")) return floorPlanImage(path)
        return when (path) {
            "/api/systeminfo" -> systemInfo()
            "/as/token.oauth2" -> token(call)
            "/as/authorization.oauth2" -> authorize(call)
            "/loginapi/auth/authenticateusersecure" -> authenticate(call)
            "/mobileapi/deskbookingservice.svc/configuration/getglobalsettings" -> desk(globalSettings())
            "/mobileapi/mobileservice.svc/configuration/getglobalsettings" -> mobile(mapOf("GlobalSettings" to globalSettings() + ("CallResponse" to callResponse(100, "Success"))))
            "/mobileapi/mobileservice.svc/user/logininformationsv2" -> loginInformation(sessionUser(call.q("token")), call.q("token"))
            "/mobileapi/mobileservice.svc/user/getsessiontokenv2" -> call.bearerUser()?.let { loginInformation(it, data.signIn(it)) } ?: MockResponse().setResponseCode(401)
            "/mobileapi/mobileservice.svc/user/getsessiontoken" -> call.bearerUser()?.let { json(roomLoginInformation(it, data.signIn(it))) } ?: MockResponse().setResponseCode(401)
            "/mobileapi/mobileservice.svc/user/sendmagiclink" -> sendMagicLink(call)
            "/mobileapi/mobileservice.svc/user/loginwithmagiclink" -> loginWithMagicLink(call)
            "/api/registerfcmtokensilent" -> call.body.str("FcmToken")?.takeIf { !call.url.queryParameter("code").isNullOrBlank() }
                ?.let { data.devices["fcm:${call.body.str("User")}"] = it; MockResponse() } ?: MockResponse().setResponseCode(400)
            else -> when {
                path.startsWith("/mobileapi/deskbookingservice.svc/") -> deskService(call, path.substringAfter(".svc/"))
                path.startsWith("/mobileapi/mobileservice.svc/") -> mobileService(call, path.substringAfter(".svc/"), method)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    // Sign-in

    private fun systemInfo(): MockResponse {
        val authInfo = if (authMode == "sso") mapOf("type" to "sso", "client_id" to CLIENT_ID, "ssoUrl" to url)
        else mapOf("type" to "forms")
        return json(mapOf("appVersion" to APP_VERSION, "apiVersion" to apiVersion, "authInfo" to authInfo, "passwordlessAuthEnabled" to passwordless))
    }

    private fun globalSettings(): Map<String, Any?> = mapOf(
        "ConnectionType" to "1",
        "AuthenticationMode" to if (authMode == "sso") "SSO" else "Forms",
        "PingOAuthURL" to url.takeIf { authMode == "sso" },
        "PingOAuthClientID" to CLIENT_ID.takeIf { authMode == "sso" },
        "PingOAuthIdpAdapterID" to null,
        "PingOAuthScopes" to "openid profile email".takeIf { authMode == "sso" },
        "PingAdapterID" to null,
    )

    private fun authenticate(call: Call): MockResponse {
        val user = data.users.firstOrNull { it.userName.equals(call.body.str("UserName"), true) }
        val result = when {
            // The app keys the password with the address it stores, less its app_package_name text (which that does not begin with).
            user == null || call.body.str("Password")?.trim() != encrypt(user.password, url.lowercase()) -> mapOf("LoginResult" to 1, "Token" to null, "UserInformation" to null)
            user.suspended -> mapOf("LoginResult" to 0, "Token" to null, "UserInformation" to null)
            else -> mapOf("LoginResult" to 2, "Token" to data.signIn(user.id), "UserInformation" to "${user.firstName} ${user.lastName}")
        }
        return json(mapOf("ResponseCode" to 200, "ResponseData" to null, "Result" to result))
    }

    /**
     * The sign-in protocol's encoding, as the app's cipher encrypts: AES (CBC, PKCS5 padding), the key the SHA-256
     * digest of keyText, the IV the first 16 bytes of the SHA-256 digest of the app version, in Base64.
     */
    private fun encrypt(text: String, keyText: String): String {
        fun sha256(t: String) = MessageDigest.getInstance("SHA-256").digest(t.toByteArray())
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(sha256(keyText), "AES"), IvParameterSpec(sha256(APP_VERSION).copyOf(16)))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    /** The identity provider's authorise page, as a plain stand-in: it signs in the first user and redirects with a one-time code. */
    private fun authorize(call: Call): MockResponse {
        // A standard authorization endpoint checks client_id, response_type and the redirect_uri
        // registered for the client before it redirects. This one reads none of them but
        // redirect_uri and state, shows no sign-in page and ignores scope.
        val code = data.newToken()
        data.authCodes[code] = data.users.first().id
        // The app's redirect uri has its own scheme (deskbooking://oidc_callback), so it is joined as text.
        val redirect = call.q("redirect_uri")
        val target = redirect + (if ('?' in redirect) "&" else "?") + "code=" + code +
            call.url.queryParameter("state")?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") }.orEmpty()
        return MockResponse().setResponseCode(302).setHeader("Location", target)
    }

    /**
     * The identity provider's token endpoint: a code it issued, accepted once, or a refresh token
     * it issued, which it does not rotate: it stays valid and is answered again.
     */
    private fun token(call: Call): MockResponse {
        // Unlike a standard OAuth 2.0 token endpoint, this one does not check the code against the
        // client_id or redirect_uri it was issued for. It asks for no client authentication and
        // ignores any PKCE code_verifier. An unknown grant_type gets invalid_grant, where the
        // standard gives unsupported_grant_type.
        val userId = when (call.body.str("grant_type")) {
            "authorization_code" -> data.authCodes.remove(call.body.str("code").orEmpty())
            "refresh_token" -> data.refreshTokens[call.body.str("refresh_token").orEmpty()]
            else -> null
        } ?: return json(mapOf("error" to "invalid_grant"), 400)
        val access = issueAccessToken(userId)
        val refresh = call.body.str("refresh_token") ?: data.newToken().also { data.refreshTokens[it] = userId }
        // The id_token is the access token itself. A standard OpenID Connect ID token also carries
        // iss and aud and is signed. Its claims here have neither, and alg is none.
        return json(mapOf("access_token" to access, "refresh_token" to refresh, "id_token" to access, "token_type" to "Bearer", "expires_in" to 3600))
    }

    /** A JWT the app can decode (it reads the claims, it does not check a signature). */
    private fun issueAccessToken(userId: Int): String {
        val user = data.user(userId)
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val now = System.currentTimeMillis() / 1000
        val claims = mapAdapter.toJson(mapOf("sub" to user.userName, "email" to user.email, "name" to "${user.firstName} ${user.lastName}", "iat" to now, "exp" to now + 3600))
        // An unsecured JWT under the JWT standard has an empty third part, and a real identity
        // provider signs its tokens. Here the header says none, and the third part is only the
        // Base64 of a fresh random token, which makes each access token unique.
        val token = listOf("""{"alg":"none","typ":"JWT"}""", claims, data.newToken())
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        data.accessTokens[token] = userId
        return token
    }

    private fun sendMagicLink(call: Call): MockResponse {
        val email = call.body.str("email").orEmpty()
        val user = data.users.firstOrNull { it.email.equals(email, true) } ?: return mobile(code = 404, description = "Unknown e-mail address")
        val key = data.newToken()
        data.magicKeys[key] = user.id
        outbox += Triple(email, key, call.body.str("uniqueKey"))
        return json(mapOf("Success" to true, "AuthKeyRefreshSecs" to 60))
    }

    /** Mails each invitee of the team day but its host an invitation with an accept and a decline link. */
    fun invite(teamDay: TeamDay) = teamDay.invitees.keys.filter { it != teamDay.hostId }.forEach { uid ->
        val (accept, decline) = listOf(1, 2).map { answer -> data.newToken().also { teamDayLinks[it] = teamDay.id to answer } }
        invitations += Triple(data.user(uid).email, accept, decline)
    }

    private fun loginWithMagicLink(call: Call): MockResponse {
        val userId = data.magicKeys.remove(call.body.str("validationKey").orEmpty())
            ?: return json(mapOf("Success" to false, "token" to "", "sessionToken" to ""))
        return json(mapOf("Success" to true, "token" to issueAccessToken(userId), "sessionToken" to data.signIn(userId)))
    }

    private fun loginInformation(userId: Int?, token: String): MockResponse {
        if (userId == null) {
            return json(mapOf(
                "DeskResults" to mapOf("AccessToken" to null, "CallResponse" to callResponse(605, "Session expired"), "SystemSettings" to systemSetting()),
                "RoomResults" to mapOf("Success" to false, "SessionGUID" to "", "Error" to serverError(-131, "Session expired")),
            ))
        }
        val user = data.user(userId)
        val s = data.settingsOf(userId)
        val deskResults = mapOf(
            "AccessToken" to token,
            "CallResponse" to callResponse(100, "Success"),
            "DefaultSettings" to mapOf("DefaultCountry" to data.location(s.deskLocationId)?.countryId, "DefaultFloor" to data.floor(s.deskFloorId)?.id?.toString(),
                "DefaultGroup" to s.deskGroupId, "DefaultLocation" to s.deskLocationId, "DefaultRegion" to null),
            "MasterData" to data.countries.map { c ->
                val locations = data.locations.filter { it.countryId == c.id }.map(::deskLocation)
                mapOf("ID" to c.id, "Name" to c.name, "Locations" to locations, "LocationsV2" to locations)
            },
            "ProfileSections" to listOf(mapOf("ProfileSectionID" to 1, "ProfileSectionName" to "Workspace")),
            "SearchableAttributesV2" to data.attributes.map {
                mapOf("FieldType" to 1, "IsUserDefaultAttribute" to false, "ItemLabel" to it.name, "ProfileItemID" to it.id, "ProfileSectionID" to 1, "WSTypeId" to it.wsTypeId)
            },
            "SystemSettings" to systemSetting(),
            "UName" to user.userName, "UserFirstName" to user.firstName, "UserLastName" to user.lastName,
            "WorkSpaceTypes" to data.wsTypes.map { mapOf("wsTypeID" to it.id, "wsTypeName" to it.name) },
            "Bookings" to data.deskBookings.filter { it.userId == userId }.map(::deskBooking),
        )
        return json(mapOf(
            "DeskResults" to deskResults,
            "RoomResults" to roomLoginInformation(userId, token),
            "NextRefreshTimeUTC" to null, "IntuneEnabled" to intuneEnabled, "UserID" to userId, "AccessLevel" to 1, "PendoEnabled" to false,
            "MandateBookingToSetInOffice" to mandateSetInOffice, "TeamMaxAllowedMembers" to 10, "NorteVexEnabled" to true,
            // Keyed with the server's host, as the app decrypts them (LoginPrefsSaver).
            "UserPin" to encrypt(user.pin, url.removePrefix("https://")), "UserEmail" to encrypt(user.email, url.removePrefix("https://")), "AIBookingEnabledForUser" to 0,
        ))
    }

    private fun systemSetting() = mapOf(
        "BookingPeriod" to 1, "CanBookForOthersGlobal" to 1, "DeskBookingAllowed" to true, "DisableDeskDefaultLocation" to false,
        "IncludeWeekEnds" to false, "MultiDesksAllowed" to false, "NumberOfDays" to 14, "NumberOfSlots" to 10, "NumberOfWeeks" to 2, "WeekStart" to 1,
    )

    private fun deskLocation(l: Location) = mapOf(
        "EnableSelfCertification" to l.selfCertification, "ID" to l.id, "LocationLatitude" to l.latitude, "LocationLongitude" to l.longitude,
        "Name" to l.name, "TimeZone" to "UTC", "TimeZoneOffsetInMins" to l.offsetMinutes, "AssetURL" to l.assetUrl,
        "WSTypes" to data.wsTypes.map { ws ->
            mapOf("IsWorkplace" to ws.isWorkplace, "WSTypeId" to ws.id, "WSTypeName" to ws.name,
                "Groups" to data.groups.filter { it.locationId == l.id && it.wsTypeId == ws.id }.map { g ->
                    mapOf("ID" to g.id, "Name" to g.name, "DeskSettings" to deskSettings(g),
                        "Floors" to data.floors.filter { it.groupId == g.id }.map { mapOf("FloorNum" to it.number, "ID" to it.id, "Name" to it.name) })
                })
        },
    )

    private fun deskSettings(g: Group) = mapOf(
        "AllDay" to g.allDay, "AutoBump" to false, "AutoCheckIn" to false, "CanBookForExternalUser" to false, "CanBookForOthers" to true,
        "CheckInPeriodAM" to 30, "CheckInPeriodPM" to 30, "CheckInRequired" to true, "CheckInStartAM" to "09:00", "CheckInStartPM" to "13:00",
        "CheckInStartTimeAM" to "09:00", "CheckInStartTimePM" to "13:00", "PreventSpecificSpaceRequests" to false, "BookBestAvailable" to g.bookBestAvailable,
    )

    private fun roomLoginInformation(userId: Int, token: String): Map<String, Any?> {
        val s = data.settingsOf(userId)
        return mapOf(
            "Success" to true, "Error" to serverError(0, null), "SessionGUID" to token,
            "SystemSettings" to mapOf("DefaultNumberOfAttendees" to "2", "MeetingTitleRequired" to false, "RoomBookingAllowed" to true),
            "DefaultSetting" to mapOf("Country" to data.location(s.roomLocationId)?.countryId, "Floor" to s.roomFloor, "Location" to s.roomLocationId),
            "Countries" to data.countries.map { c ->
                mapOf("Id" to c.id, "Name" to c.name, "Locations" to data.locations.filter { it.countryId == c.id }.map { l ->
                    mapOf("Id" to l.id, "Name" to l.name, "TimeZone" to "UTC", "AssetURL" to l.assetUrl, "TimeZoneOffset" to timeSpan(l.offsetMinutes),
                        // The room side lists the room types and their attributes (the desks are the desk side's).
                        "WSTypes" to data.wsTypes.filter { !it.isWorkplace }.map { ws ->
                            mapOf("IsWorkplace" to ws.isWorkplace, "WSTypeId" to ws.id, "WSTypeName" to ws.name,
                                "Floors" to data.floors.filter { data.group(it.groupId)!!.let { g -> g.locationId == l.id && g.wsTypeId == ws.id } }
                                    .map { mapOf("Floornum" to it.number, "Id" to it.id, "Name" to it.name) })
                        })
                })
            },
            "SearchableAttributes" to data.attributes.filter { !data.wsType(it.wsTypeId).isWorkplace }.map { mapOf("AttributeId" to it.id, "DisplayName" to it.name, "Abbreviation" to it.abbreviation, "WSTypeId" to it.wsTypeId) },
        )
    }

    /** A .NET TimeSpan as JSON. */
    private fun timeSpan(minutes: Int): Map<String, Any?> = mapOf(
        "Ticks" to minutes * 600_000_000L, "Days" to 0, "Hours" to minutes / 60, "Milliseconds" to 0, "Minutes" to minutes % 60, "Seconds" to 0,
        "TotalDays" to minutes / 1440.0, "TotalHours" to minutes / 60.0, "TotalMilliseconds" to minutes * 60_000, "TotalMinutes" to minutes, "TotalSeconds" to minutes * 60,
    )

    // Desk bookings

    private fun deskService(call: Call, route: String): MockResponse {
        if (route == "selfcertifyuser") {
            val userId = sessionUser(call.body.str("accessToken")) ?: return desk(code = SESSION_DESK, message = "Session expired")
            if (call.body["selfCertified"] == true) data.selfCertified[userId to call.body.int("locationID")] = today()
            else data.selfCertified.remove(userId to call.body.int("locationID"))
            return desk()
        }
        if (route == "desksearchbyfeatures") {
            val userId = sessionUser(call.body.str("accessToken")) ?: return desk(code = SESSION_DESK, message = "Session expired")
            return desk(mapOf("SearchedDesks" to searchDesks(userId, call.body.int("floorID").takeIf { it > 0 }, call.body.int("groupID"),
                parseDays(call.body.str("startDate")), call.body.ints("deskAttributes"), call.body.intOrNull("locationID"), call.body.intOrNull("wsTypeID"))))
        }
        val userId = sessionUser(call.url.queryParameter("accessToken")) ?: return desk(code = SESSION_DESK, message = "Session expired")
        return when (route) {
            "findcolleague" -> desk(mapOf("userDetails" to data.users.filter {
                it.id != userId && "${it.firstName} ${it.lastName} ${it.email}".contains(call.q("name"), true)
            }.map { mapOf("UserID" to it.id, "FullName" to "${it.firstName} ${it.lastName}", "Email" to it.email) }))
            "floors/floorplan" -> floorPlan(call.qInt("floorId"), call.qIntOrNull("groupId"))
            "checkin" -> checkIn(userId, call.qInt("deskID"), call.url.queryParameter("qrCode").orEmpty())
            "geofencingcheckin" -> geofenceCheckIn(userId, call.q("locations").split(",").mapNotNull { it.trim().toIntOrNull() })
            "getattendancerecord" -> attendance(call.qIntOrNull("UserId")?.takeIf { it > 0 } ?: userId, parseDay(call.q("startDate")), parseDay(call.q("endDate")))
            "updateattendancerecord" -> {
                var day = parseDay(call.q("startDate"))
                while (!day.isAfter(parseDay(call.q("endDate")))) {
                    data.attendance[userId to day] = call.qInt("attendenceType") to call.qIntOrNull("LocationId")
                    day = day.plusDays(1)
                }
                desk()
            }
            "search" -> desk(mapOf("SearchedDesks" to searchDesks(call.qIntOrNull("userId") ?: userId, call.qIntOrNull("floorId")?.takeIf { it > 0 },
                call.qInt("groupId"), parseDays(call.q("startDate")), emptyList(), call.qIntOrNull("locationId"), call.qIntOrNull("WSTypeId"))))
            "userbookings" -> {
                val from = parseDay(call.q("startDate"))
                val to = parseDay(call.q("endDate"))
                desk(mapOf("Bookings" to data.deskBookings.filter { it.userId == call.qInt("userID") && !it.date.isBefore(from) && !it.date.isAfter(to) }.map(::deskBooking)))
            }
            "groupsettingswithrestrictions" -> desk(mapOf("advancePeriodUnit" to 1, "advancePeriodValue" to 2, "bookMultipleDesk" to false,
                "includeWeekend" to false, "isRollOverWeekStarted" to false, "maximumSelectableWeeks" to 2, "slotsPerWeek" to 5, "slotsPerMonth" to 20))
            "selfcertificationcontent" -> desk(mapOf("SelfCertificationContent" to "I confirm that I am fit to attend the office today.",
                "SelfCertificationDisagreeContent" to "Please work from home today."))
            "selfcertificationstatus" -> {
                val date = data.selfCertified[userId to call.qInt("locationID")]?.takeIf { it == today() }
                desk(mapOf("SelfCertificationDate" to date?.let { "${dmy(it)} 09:00" }, "Status" to if (date != null) 1 else 0))
            }
            "savedefaultsettings" -> {
                data.settingsOf(userId).apply { deskLocationId = call.qInt("locationID"); deskGroupId = call.qInt("groupID"); deskFloorId = call.qInt("floorID") }
                desk()
            }
            "delete" -> {
                val removed = data.deskBookings.removeIf { it.id == call.qInt("bookingID") && it.userId == userId }
                if (removed) desk() else desk(code = 404, message = "Booking not found")
            }
            "release" -> {
                val removed = data.deskBookings.removeIf { it.userId == userId && it.deskId == call.qInt("deskID") && it.date == today() && it.checkedIn }
                if (removed) desk() else desk(code = 404, message = "No checked-in booking for this desk today")
            }
            "book" -> book(call.qInt("userID"), call.qInt("deskID"), call.q("startDate").split(",").map(::parseDay))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun deskBooking(b: DeskBooking): Map<String, Any?> {
        val desk = data.desk(b.deskId)!!
        val floor = data.floor(desk.floorId)!!
        val group = data.group(floor.groupId)!!
        val location = data.location(group.locationId)!!
        // A desk is booked by the half day or the whole day, which the app reads from these times (BookingUtils.buildBookingEntries).
        val (from, to) = when (b.type) { 1 -> "00:00" to "12:00"; 2 -> "12:00" to "23:59"; else -> "00:00" to "23:59" }
        // AdditionalInformation names the colleague a booking was made for; every booking here is its user's own.
        return mapOf(
            "DeskID" to desk.id, "DeskName" to desk.name, "CanBeBooked" to true, "CountryID" to location.countryId, "FloorID" to floor.id,
            "GroupID" to group.id, "LocationID" to location.id, "BookingStart" to "${dmy(b.date)} $from", "BookingEnd" to "${dmy(b.date)} $to",
            "BookingID" to b.id, "AdditionalInformation" to null,
            "BookingType" to b.type, "Status" to status(b), "TimeZoneOffSetInMins" to location.offsetMinutes, "WSTypeId" to group.wsTypeId,
            "QRCodeEnabled" to desk.qrCodeEnabled, "FloorName" to floor.name, "LocationName" to location.name, "GroupName" to group.name,
            "WsTypeName" to data.wsType(group.wsTypeId).name, "bookMultipleDesk" to false, "deskType" to 0,
        )
    }

    /** The app's BookingStatus ordinals: 1 ready to check in (today), 2 ready to release (checked in), 3 not ready (another day). */
    private fun status(b: DeskBooking) = when { b.checkedIn -> 2; b.date == today() -> 1; else -> 3 }

    /**
     * The desks of the group (and floor, location, workspace type where the request names them) with the attributes, each once
     * over all the searched days (the app keeps one answer a desk): free only when no day of them is booked.
     */
    private fun searchDesks(forUser: Int, floorId: Int?, groupId: Int, days: List<LocalDate>, attributes: List<Int>, locationId: Int? = null, wsTypeId: Int? = null): List<Map<String, Any?>> =
        data.desks.filter { d -> val group = data.group(data.floor(d.floorId)!!.groupId)!!
            (floorId == null || d.floorId == floorId) && group.id == groupId && d.attributeIds.containsAll(attributes) &&
                (locationId == null || locationId <= 0 || group.locationId == locationId) && (wsTypeId == null || wsTypeId <= 0 || group.wsTypeId == wsTypeId) }
            .map { d ->
                val booking = data.deskBookings.firstOrNull { it.deskId == d.id && it.date in days }
                val bookedTo = booking?.let { data.user(it.userId) }
                mapOf(
                    "BookedToFirstName" to bookedTo?.firstName, "BookedToLastName" to bookedTo?.lastName, "BookedToUserID" to bookedTo?.id,
                    "DeskID" to d.id, "DeskName" to d.name, "IsHideDeskAndWorkStatus" to 0, "CanBeBooked" to (booking == null),
                    "DeskAttributes" to attributesOf(d.attributeIds), "Floornum" to data.floor(d.floorId)!!.number, "WSTypeID" to data.group(data.floor(d.floorId)!!.groupId)!!.wsTypeId,
                    "QRCodeEnabled" to d.qrCodeEnabled, "BookingType" to booking?.type,
                    "NorteVexTitle" to data.teamDays.firstOrNull { it.date in days && d.id in it.desks }?.title,
                    "WSTypeAlreadyBooked" to data.deskBookings.any { it.userId == forUser && it.date in days },
                )
            }

    private fun attributesOf(ids: List<Int>) = data.attributes.filter { it.id in ids }.map { mapOf("AttributeID" to it.id, "AttributeName" to it.name) }

    /** A floor by its id, or (as a team day names its floor) by its number within the group. */
    private fun floorPlan(floorId: Int, groupId: Int?): MockResponse {
        val floor = data.floor(floorId) ?: data.floors.firstOrNull { it.groupId == groupId && it.number == floorId }
            ?: return desk(code = 404, message = "Floor not found")
        val ws = data.wsType(data.group(floor.groupId)!!.wsTypeId)
        val resources = data.desks.filter { it.floorId == floor.id }.map { d -> Triple(d.id, d.name, Triple(d.x, d.y, d.attributeIds)) } +
            data.rooms.filter { it.floorId == floor.id }.mapIndexed { i, r -> Triple(r.id, r.name, Triple(150 + 200 * i, 300, r.attributeIds)) }
        return desk(mapOf("FloorPlan" to mapOf("Name" to "/floorplans/${floor.id}.png", "FloorNumber" to floor.number,
            "ResourceCoordinates" to resources.map { (id, name, place) ->
                // SanitizationStatus is the app's DeskState ordinal: 3, Free (no place is closed or awaits cleaning here).
                mapOf("ResourceItemId" to id, "XPos" to place.first, "YPos" to place.second, "SanitizationStatus" to 3, "ClosedFrom" to null,
                    "ClosedUntil" to null, "DeskAttributes" to attributesOf(place.third), "ResourceItemName" to name,
                    "WSTypeID" to ws.id, "WSTypeName" to ws.name, "IsWorkplace" to ws.isWorkplace)
            })))
    }

    private fun floorPlanImage(path: String): MockResponse {
        val floor = path.removePrefix("/floorplans/").removeSuffix(".png").toIntOrNull()?.let { data.floor(it) }
            ?: return MockResponse().setResponseCode(404)
        val places = data.desks.filter { it.floorId == floor.id }.map { it.x to it.y } +
            data.rooms.filter { it.floorId == floor.id }.indices.map { 150 + 200 * it to 300 }
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(FloorPlanImage.render(places)))
    }

    private fun checkIn(userId: Int, deskId: Int, qrCode: String): MockResponse {
        val booking = data.deskBookings.firstOrNull { it.userId == userId && it.deskId == deskId && it.date == today() }
            ?: return desk(code = 404, message = "No booking for this desk today")
        val desk = data.desk(deskId)!!
        if (desk.qrCodeEnabled && qrCode != desk.name && qrCode != "${desk.id}") {
            return desk(code = 601, message = "The QR code does not belong to this desk")
        }
        booking.checkedIn = true
        return desk()
    }

    private fun geofenceCheckIn(userId: Int, locationIds: List<Int>): MockResponse {
        val checked = data.deskBookings.filter { b ->
            b.userId == userId && b.date == today() && !b.checkedIn && data.locationOfFloor(data.floor(data.desk(b.deskId)!!.floorId)!!).id in locationIds
        }
        checked.forEach { it.checkedIn = true }
        return desk(mapOf("GeoCheckInDetails" to checked.map { b ->
            val ws = data.wsType(data.group(data.floor(data.desk(b.deskId)!!.floorId)!!.groupId)!!.wsTypeId)
            mapOf("bookingDate" to dmy(b.date), "bookingId" to b.id, "bookingType" to b.type, "message" to "Checked in", "resourceItemId" to b.deskId,
                "resourceName" to data.desk(b.deskId)!!.name, "statusCode" to 100, "workSpaceTypeId" to ws.id, "workSpaceTypeName" to ws.name)
        }))
    }

    private fun attendance(userId: Int, from: LocalDate, to: LocalDate): MockResponse {
        fun records(uid: Int): List<Map<String, Any?>> = data.attendance.filterKeys { (u, d) -> u == uid && !d.isBefore(from) && !d.isAfter(to) }
            .map { (key, value) ->
                val user = data.user(uid)
                // Source 1: the day's record comes from a desk booking (the app takes that day as booked); 0: set by the user.
                mapOf("AttendanceType" to value.first, "StartDateTime" to dmy(key.second), "Source" to (if (data.deskBookings.any { it.userId == uid && it.date == key.second }) 1 else 0), "UserId" to uid, "UserOfficeRecordId" to null,
                    "LocationId" to value.second, "LocationName" to value.second?.let { data.location(it)?.name }, "FirstName" to user.firstName,
                    "LastName" to user.lastName, "MyTeamOfficeRecordsList" to null)
            }
        val teamMates = data.teams.filter { it.ownerId == userId }.flatMap { it.memberIds }.distinct()
        val own = records(userId).map { it + ("MyTeamOfficeRecordsList" to teamMates.flatMap(::records)) }
        val user = data.user(userId)
        return desk(mapOf("MyTeamCount" to teamMates.size, "UName" to user.userName,
            "NorteVexRecordList" to data.teamDays.filter { userId in it.invitees && !it.date.isBefore(from) && !it.date.isAfter(to) }.map(::teamDay),
            "UserOfficeRecordsList" to own))
    }

    private fun book(userId: Int, deskId: Int, days: List<LocalDate>): MockResponse {
        val desk = data.desk(deskId) ?: return desk(mapOf("CreatedBookings" to emptyList<Any>()), 404, "Desk not found")
        days.firstOrNull { day -> data.deskBookings.any { it.deskId == deskId && it.date == day } }?.let { day ->
            return desk(mapOf("CreatedBookings" to emptyList<Any>()), 615, "${desk.name} is booked on $day.")
        }
        if (days.any { day -> data.deskBookings.any { it.userId == userId && it.date == day } }) {
            return desk(mapOf("CreatedBookings" to emptyList<Any>()), 614, "A booking already exists for this day.")
        }
        val created = days.map { DeskBooking(data.newId(), userId, deskId, it, 3).also(data.deskBookings::add) }
        val floor = data.floor(desk.floorId)!!
        return desk(mapOf("Success" to true, "Error" to null, "CreatedBookings" to created.map { b ->
            mapOf("BookingID" to b.id, "Status" to status(b), "BookingType" to b.type, "BookingDate" to dmy(b.date),
                "QRCodeEnabled" to desk.qrCodeEnabled, "bookMultipleDesk" to false, "ResourceName" to desk.name, "ResourceId" to desk.id,
                "FloorId" to floor.id, "FloorName" to floor.name)
        }))
    }

    // MobileService: bookings list, rooms, teams, notifications

    private fun mobileService(call: Call, route: String, method: String): MockResponse = when {
        route.startsWith("roombookings/") -> RoomRoutes(data, ::mobile).handle(route.removePrefix("roombookings/"), call.body)
        route.startsWith("team/") -> teamService(call, route.removePrefix("team/"))
        else -> when (route) {
            "mybookings/listv2" -> sessionUser(call.q("sessionGuid"))?.let { userId ->
                val from = parseDay(call.q("deskStartDate"))
                val to = parseDay(call.q("deskEndDate"))
                val desks = data.deskBookings.filter { it.userId == userId && !it.date.isBefore(from) && !it.date.isAfter(to) }.sortedBy { it.date }
                val rooms = RoomRoutes(data, ::mobile).bookingsOf(userId)
                mobile(mapOf("RoomRecordsCount" to rooms.size, "DeskRecordsCount" to desks.size, "RoomBookings" to rooms,
                    "DeskBookings" to desks.map(::deskBooking), "EditMiniSyncBooking" to false, "UName" to data.user(userId).userName))
            } ?: mobile(code = SESSION_MOBILE, description = "Session expired")
            "getunavailabledesks" -> {
                val request = call.body.obj("unavailableDeskSearchRequest")
                // The app sends its session guid as the user long id here.
                sessionUser(request.str("accessToken") ?: request.str("userLongID"))?.let { userId ->
                    val days = parseDays(request.str("startDate"))
                    mobile(mapOf("UnavailableDesks" to searchDesks(userId, request.intOrNull("floorID")?.takeIf { it > 0 }, request.int("groupID"), days,
                        emptyList(), request.intOrNull("locationID"), request.intOrNull("wsTypeID")).filter { it["CanBeBooked"] == false }))
                } ?: mobile(code = SESSION_MOBILE, description = "Session expired")
            }
            "blinddeskbook" -> blindDeskBook(call.body.obj("blindDeskBookModal"))
            "user/savedefaultsettingsv2" -> {
                val request = call.body.obj("defaultSettingsRequest")
                sessionUser(request.str("token"))?.let { userId ->
                    data.settingsOf(userId).apply {
                        deskLocationId = request.int("deskLocationID"); deskGroupId = request.int("deskGroupID"); deskFloorId = request.int("deskFloorID")
                        roomLocationId = request.int("roomLocationID"); roomGroupId = request.int("roomGroupID"); roomFloor = request.str("roomFloorID").orEmpty()
                    }
                    desk()
                } ?: desk(code = SESSION_DESK, message = "Session expired")
            }
            "notification/register" -> {
                val request = call.body.obj("deviceRegisterRequest")
                if (sessionUser(request.str("token")) == null) mobile(code = SESSION_MOBILE, description = "Session expired")
                else {
                    val id = request.str("installationId")?.takeIf { it.isNotBlank() } ?: data.newToken()
                    data.devices[id] = request.str("deviceToken").orEmpty()
                    mobile(mapOf("InstallationId" to id))
                }
            }
            "notification/unregister" -> if (method != "DELETE" || sessionUser(call.q("token")) == null) mobile(code = SESSION_MOBILE, description = "Session expired")
                else mobile(mapOf("InstallationId" to call.q("installationId").takeIf { data.devices.remove(it) != null }))
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * Books the first free desk on the floor (any floor of the group when none is named) for each requested day ("dd/MM/yyyy" or
     * "dd/MM/yyyy|type" items); a day the user has a desk already refuses the booking, as Book does.
     */
    private fun blindDeskBook(request: Map<String, Any?>): MockResponse {
        val userId = sessionUser(request.str("accessToken")) ?: return mobile(mapOf("CreatedBookings" to emptyList<Any>()), SESSION_MOBILE, "Session expired")
        val days = request.str("bookingDateWithType").orEmpty().split(",").filter { it.isNotBlank() }.map { parseDay(it) }
        if (days.any { day -> data.deskBookings.any { it.userId == userId && it.date == day } }) {
            return mobile(mapOf("CreatedBookings" to emptyList<Any>()), 614, "A booking already exists for this day.")
        }
        val floorId = request.int("floorIDs")
        val created = days.mapNotNull { day ->
            data.desks.firstOrNull { d -> (if (floorId > 0) d.floorId == floorId else data.floor(d.floorId)!!.groupId == request.int("groupID")) &&
                data.deskBookings.none { it.deskId == d.id && it.date == day } }
                ?.let { DeskBooking(data.newId(), userId, it.id, day, 3).also(data.deskBookings::add) }
        }
        if (created.isEmpty()) return mobile(mapOf("CreatedBookings" to emptyList<Any>()), 703, "The floor is fully booked.")
        return mobile(mapOf("CreatedBookings" to created.map { b ->
            val desk = data.desk(b.deskId)!!
            mapOf("BookingID" to b.id, "Status" to status(b), "BookingType" to b.type, "BookingDate" to dmy(b.date), "QRCodeEnabled" to desk.qrCodeEnabled,
                "bookMultipleDesk" to false, "ResourceName" to desk.name, "ResourceId" to desk.id, "FloorId" to desk.floorId, "FloorName" to data.floor(desk.floorId)!!.name)
        }, "CallResponse" to callResponse(100, "Success")))
    }

    private fun teamService(call: Call, route: String): MockResponse {
        val request = when (route) {
            "createmynortevex" -> call.body.obj("createMyNorteVexRequest")
            "nortevexacceptdecline" -> call.body.obj("norteVexMemberAction")
            "teammemberoperation" -> call.body.obj("teamMemberOperation")
            "cancelnortevex" -> call.body.obj("cancelNorteVexRequest")
            "bookreservednortevexdesk" -> call.body.obj("bookReservedNorteVexDeskRequest")
            else -> emptyMap()
        }
        val guid = request.str("UserLongId") ?: request.str("SessionGuid") ?: call.url.queryParameter("userlongId")
        val userId = sessionUser(guid) ?: return mobile(code = SESSION_MOBILE, description = "Session expired")
        return when (route) {
            "getmyteams" -> mobile(mapOf("TeamsList" to data.teams.filter { it.ownerId == userId }.map { t ->
                mapOf("TeamId" to t.id, "IsDefaultTeam" to true, "TeamName" to t.name, "TeamMembers" to t.memberIds.map(data::user).map { u ->
                    val today = data.attendance[u.id to today()]
                    mapOf("UserId" to u.id, "FirstName" to u.firstName, "LastName" to u.lastName, "Email" to u.email, "AttendanceType" to today?.first,
                        "LocationName" to today?.second?.let { data.location(it)?.name }, "IsHideDeskAndWorkStatus" to false)
                })
            }))
            "teammemberoperation" -> {
                val team = data.teams.firstOrNull { it.ownerId == userId } ?: Team(data.newId(), "My team", userId, mutableSetOf()).also(data.teams::add)
                val ids = request.ints("MemberIds").filter { id -> data.users.any { it.id == id } && id != userId }
                // ActionType 0 adds the members, any other value removes them.
                if (request.int("ActionType") == 0) team.memberIds += ids else team.memberIds -= ids.toSet()
                mobile()
            }
            "createmynortevex" -> {
                val resourceIds = request.ints("ResourceIds")
                val day = parseDay(request.str("TeamDate"))
                val free = resourceIds.filter { id -> data.deskBookings.none { it.deskId == id && it.date == day } }
                val invitees = (request.ints("MemberIds").associateWith { 0 } + (userId to 1)).toMutableMap()
                val teamDay = TeamDay(data.newId(), userId, day, request.str("Title").orEmpty(), request.str("Description").orEmpty(),
                    request.int("LocationId"), request.int("GroupId"), request.int("FloorNumber"), invitees,
                    free.zip(invitees.keys.sortedBy { it != userId }).toMap().toMutableMap())
                data.teamDays += teamDay
                invite(teamDay)
                mobile(mapOf("NorteVexId" to teamDay.id, "WorkspacesReservedCount" to teamDay.desks.size))
            }
            "nortevexacceptdecline" -> {
                // A mailed link's encrypted id names its team day and carries its answer.
                val link = request.str("EncryptedNorteVexId")?.let(teamDayLinks::get)
                val teamDay = data.teamDays.firstOrNull { it.id == (request.intOrNull("NorteVexId") ?: link?.first) || "${it.id}" == request.str("EncryptedNorteVexId") }
                    ?.takeIf { userId in it.invitees } ?: return mobile(code = 404, description = "Team day not found")
                // Action 1 accepts, any other value declines; with neither an action nor a link's answer (a team-day id) it only reads.
                (request.intOrNull("Action") ?: link?.second)?.let { teamDay.invitees[userId] = if (it == 1) 1 else 2 }
                mobile(mapOf("NorteVexDetails" to teamDay(teamDay)))
            }
            "cancelnortevex" -> {
                val removed = data.teamDays.removeIf { it.id == request.int("NorteVexId") && it.hostId == userId }
                if (removed) mobile() else mobile(code = 404, description = "Team day not found")
            }
            "getreserveddeskstatus" -> {
                val teamDay = data.teamDays.firstOrNull { it.id == call.url.queryParameter("norteVexId")?.toIntOrNull() }
                    ?: return mobile(code = 204, description = "Team day not found")
                val floor = data.floors.first { it.groupId == teamDay.groupId && it.number == teamDay.floorNumber }
                mobile(mapOf("Result" to mapOf("NorteVexId" to teamDay.id, "LocationId" to teamDay.locationId, "Floornum" to floor.number, "GroupId" to teamDay.groupId,
                    "DesksList" to teamDay.desks.map { (deskId, uid) ->
                        val user = data.user(uid)
                        // DeskStatus is the app's NorteVexDeskStatus ordinal: 2, Booked, once a booking holds the desk that day, else 1, Reserved.
                        mapOf("DeskId" to deskId, "DeskStatus" to if (data.deskBookings.any { it.deskId == deskId && it.date == teamDay.date }) 2 else 1,
                            "DeskName" to data.desk(deskId)?.name, "UserId" to "$uid", "FirstName" to user.firstName, "LastName" to user.lastName)
                    })))
            }
            "bookreservednortevexdesk" -> {
                val teamDay = data.teamDays.firstOrNull { it.id == request.int("NorteVexId") } ?: return mobile(mapOf("BookingId" to 0), 404, "Team day not found")
                val deskId = request.int("ResourceId")
                // A desk reserved for another member (or for no one) is as taken as a booked one.
                if (teamDay.desks[deskId] != userId || data.deskBookings.any { it.deskId == deskId && it.date == teamDay.date }) {
                    return mobile(mapOf("BookingId" to 0), 615, "Requested desk has already been booked.")
                }
                val booking = DeskBooking(data.newId(), userId, deskId, teamDay.date, 3).also(data.deskBookings::add)
                mobile(mapOf("BookingId" to booking.id))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun teamDay(t: TeamDay): Map<String, Any?> {
        val floor = data.floors.first { it.groupId == t.groupId && it.number == t.floorNumber }
        val location = data.location(t.locationId)!!
        val ws = data.wsType(data.group(t.groupId)!!.wsTypeId)
        return mapOf(
            "NorteVexDate" to dmy(t.date), "NorteVexDescription" to t.description, "NorteVexId" to t.id, "NorteVexLocation" to t.locationId,
            "NorteVexTitle" to t.title, "NortevexSpaceFloor" to floor.number, "NortevexSpaceFloorName" to floor.name, "NortevexSpaceGroup" to t.groupId,
            "NortevexSpaceGroupName" to data.group(t.groupId)!!.name, "NorteVexCountry" to location.countryId, "NorteVexLocationName" to location.name,
            "WSTypeId" to ws.id, "WSTypeName" to ws.name,
            "Invitees" to t.invitees.map { (uid, status) ->
                val user = data.user(uid)
                mapOf("FirstName" to user.firstName, "LastName" to user.lastName, "InvitationStatus" to status, "NorteVexId" to t.id, "UserId" to uid,
                    "IsTeamHost" to (uid == t.hostId), "InitialResourceId" to t.desks.entries.firstOrNull { it.value == uid }?.key)
            },
        )
    }

    companion object {
        const val CLIENT_ID = "desk-app"
        /** The app version /api/systeminfo gives; the app keys its cipher's IV with it. */
        const val APP_VERSION = "1.0"
        const val SESSION_DESK = 605
        const val SESSION_MOBILE = -131

        fun today(): LocalDate = LocalDate.now(ZoneOffset.UTC)

        private val DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

        fun dmy(day: LocalDate): String = day.format(DMY)

        /** Reads the day out of "dd/MM/yyyy[ ...]", "yyyy-MM-dd[T...]" or a .NET "/Date(ms)/". */
        fun parseDay(value: String?): LocalDate {
            val text = value.orEmpty().trim()
            Regex("""(\d{2})/(\d{2})/(\d{4})""").find(text)?.destructured?.let { (d, m, y) -> return LocalDate.of(y.toInt(), m.toInt(), d.toInt()) }
            Regex("""(\d{4})-(\d{2})-(\d{2})""").find(text)?.destructured?.let { (y, m, d) -> return LocalDate.of(y.toInt(), m.toInt(), d.toInt()) }
            Regex("""/Date\((\d+)""").find(text)?.groupValues?.get(1)?.toLong()?.let {
                return java.time.Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
            }
            throw IllegalArgumentException("Not a date: $value")
        }

        /** The days of a comma-separated date list, as the desk searches send it. */
        fun parseDays(value: String?): List<LocalDate> = value.orEmpty().split(",").map(::parseDay)
    }
}
