// Replacement server (stand-in for the booking company's server): its meeting-room routes under MobileService.svc/RoomBookings, on ServerData.
package server

import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone
import okhttp3.mockwebserver.MockResponse

/**
 * Times travel as .NET dates ("/Date(ms)/"), as "dd/MM/yyyy HH:mm:ss Z" (the request day) or as
 * UTC "yyyy-MM-dd'T'HH:mm:ssZ" (availability periods). Session expiry codes are the ones the app
 * reads per route: -142 on add, -122 on update, -111 elsewhere.
 */
class RoomRoutes(
    private val data: ServerData,
    private val reply: (Map<String, Any?>, Int, String?) -> MockResponse,
) {

    fun handle(route: String, body: Map<String, Any?>): MockResponse = when (route) {
        "add" -> save(body, body["roomBooking"], -142, create = true)
        "update" -> save(body, body["bookingRequest"], -122, create = false)
        "deleteroombookingwithbody" -> withUser(body["sessionGuid"]) { userId ->
            val removed = data.roomBookings.removeIf { it.id == (body["bookingID"] as Number).toInt() && it.userId == userId }
            if (removed) reply(emptyMap(), 0, null) else reply(emptyMap(), 404, "Booking not found")
        }
        "start", "end", "extend" -> action(route, map(body["${route}Request"]))
        "roomavailability" -> withUser(body["token"]) { availability(body) }
        "roominfo" -> withUser(body["token"]) {
            reply(mapOf("RoomInformation" to ids(body["roomIds"]).mapNotNull(data::room).map { room ->
                val floor = data.floor(room.floorId)!!
                mapOf("roomName" to room.name, "roomService" to room.services, "setup" to room.setup,
                    "roomFeatures" to data.attributes.filter { it.id in room.attributeIds }.map { it.name },
                    "roomImages" to "", "floorPlan" to "/floorplans/${floor.id}.png")
            }), 0, null)
        }
        "roomsearch" -> withUser(body["UserID"]) {
            search(body, netDate(body["StartDate"]), netDate(body["EndDate"]), "locationID", "floorNum", emptyList())
        }
        "searchallbyroomfeatures", "roomsearchbyfeatures" -> map(body["roomSearchRequest"]).let { request ->
            withUser(request["token"]) {
                search(request, iso(request["startDate"]), iso(request["endDate"]), "locationIds", "floorNums", ids(request["roomAttributes"]),
                    onlyFree = route == "roomsearchbyfeatures")
            }
        }
        else -> MockResponse().setResponseCode(404)
    }

    fun bookingsOf(userId: Int): List<Map<String, Any?>> =
        data.roomBookings.filter { it.userId == userId && it.to > System.currentTimeMillis() }.sortedBy { it.from }.map(::roomBooking)

    private fun withUser(token: Any?, block: (Int) -> MockResponse): MockResponse =
        data.sessions[token?.toString()]?.let(block) ?: reply(emptyMap(), -111, "Session expired")

    private fun map(value: Any?): Map<String, Any?> = (value as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
    private fun ids(value: Any?): List<Int> = (value as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()

    private fun netDate(value: Any?): Long = Regex("""/Date\((\d+)""").find(value.toString())!!.groupValues[1].toLong()
    private fun iso(value: Any?): Long = isoFormat().parse(value.toString())!!.time

    private fun isoFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun free(roomId: Int, from: Long, to: Long, except: Int = 0) =
        data.roomBookings.none { it.roomId == roomId && it.id != except && it.from < to && from < it.to }

    private fun save(body: Map<String, Any?>, requestValue: Any?, expiredCode: Int, create: Boolean): MockResponse {
        val userId = data.sessions[body["sessionGuid"]?.toString()] ?: return reply(emptyMap(), expiredCode, "Session expired")
        val request = map(requestValue)
        val from = netDate(request["TimeFrom"])
        val to = netDate(request["TimeTo"])
        val roomId = (request["RoomID"] as Number).toInt()
        val existing = if (create) null else data.roomBookings.firstOrNull { it.id == (request["BookingID"] as Number).toInt() && it.userId == userId }
        if (data.room(roomId) == null || to <= from || (!create && existing == null)) return reply(emptyMap(), -522, "Invalid booking parameters")
        if (!free(roomId, from, to, existing?.id ?: 0)) return reply(emptyMap(), -541, "Room is not available.")
        val title = request["MeetingTitle"]?.toString().orEmpty()
        val attending = (request["NumAttending"] as? Number)?.toInt() ?: 1
        val booking = existing?.apply { this.from = from; this.to = to; this.title = title; this.attending = attending }
            ?: RoomBooking(data.newId(), userId, roomId, from, to, title, attending).also(data.roomBookings::add)
        return reply(if (create) mapOf("RoomBooking" to roomBooking(booking)) else emptyMap(), 0, null)
    }

    private fun action(kind: String, request: Map<String, Any?>): MockResponse = withUser(request["token"]) { userId ->
        val booking = data.roomBookings.firstOrNull { it.id == (request["bookingId"] as Number).toInt() && it.userId == userId }
            ?: return@withUser reply(emptyMap(), 400, "Booking not found")
        val now = System.currentTimeMillis()
        when (kind) {
            "start" -> if (now < booking.from - QUARTER || now > booking.to) return@withUser reply(emptyMap(), 400, "The booking can't be started now")
                else if (!scanned(data.room(booking.roomId)!!, request["qrCode"])) return@withUser reply(emptyMap(), 601, "The QR code does not belong to this room")
                else booking.started = true
            "end" -> booking.to = maxOf(booking.from, now)
            else -> if (!free(booking.roomId, booking.to, booking.to + QUARTER * 2, booking.id)) return@withUser reply(emptyMap(), -541, "Room is not available.")
                else booking.to += QUARTER * 2
        }
        reply(emptyMap(), 0, null)
    }

    /** A QR-enabled room starts only with its own code: its name or its id, as a desk's. */
    private fun scanned(room: Room, qrCode: Any?) = !room.qrCodeEnabled || qrCode == room.name || qrCode == "${room.id}"

    private fun availability(body: Map<String, Any?>): MockResponse {
        val day = SimpleDateFormat("dd/MM/yyyy HH:mm:ss Z", Locale.US).parse(body["date"].toString())!!.toInstant().atZone(ZoneOffset.UTC).toLocalDate()
        val dayStart = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val format = isoFormat()
        fun period(from: Long, to: Long) = mapOf("start" to format.format(from), "end" to format.format(to))
        return reply(mapOf("RoomAvailibilities" to ids(body["roomIds"]).map { roomId ->
            mapOf("RoomId" to roomId, "BusinessHours" to period(dayStart + 8 * HOUR, dayStart + 19 * HOUR),
                "UnavailableTimes" to data.roomBookings.filter { it.roomId == roomId && it.to > dayStart && it.from < dayStart + 24 * HOUR }
                    .map { period(it.from, it.to) })
        }), 0, null)
    }

    private fun search(request: Map<String, Any?>, from: Long, to: Long, locationKey: String, floorKey: String, features: List<Int>, onlyFree: Boolean = false): MockResponse {
        val locations = ids(request[locationKey])
        val floorNumbers = ids(request[floorKey])
        val attending = (request["numberAttending"] as? Number)?.toInt() ?: 1
        val matching = data.rooms.filter { room ->
            val floor = data.floor(room.floorId)!!
            (locations.isEmpty() || data.locationOfFloor(floor).id in locations) && (floorNumbers.isEmpty() || floor.number in floorNumbers) &&
                room.capacity >= attending && room.attributeIds.containsAll(features)
        }
        val found = matching.map { room -> room to free(room.id, from, to) }.filter { !onlyFree || it.second }
        return reply(mapOf("AvailableRoomsCount" to found.count { it.second }, "TotalRoomsCount" to matching.size,
            "RoomSearchResult" to found.map { (room, available) ->
                val location = data.locationOfFloor(data.floor(room.floorId)!!)
                mapOf("ResourceItemID" to room.id, "Available" to available, "SelfManaged" to true, "Name" to room.name, "LocationID" to location.id,
                    "LocationId" to location.id, "WSTypeId" to 2, "FloorID" to data.floor(room.floorId)!!.number, "DefaultCapacity" to room.capacity, "CanBeBooked" to available,
                    "MaxCapacity" to room.capacity,
                    "SearchableAttributes" to data.attributes.filter { it.id in room.attributeIds }
                        .map { mapOf("AttributeId" to it.id, "DisplayName" to it.name, "Abbreviation" to it.abbreviation, "WSTypeId" to it.wsTypeId) })
            }), 0, null)
    }

    private fun roomBooking(b: RoomBooking): Map<String, Any?> {
        val room = data.room(b.roomId)!!
        val floor = data.floor(room.floorId)!!
        val location = data.locationOfFloor(floor)
        val now = System.currentTimeMillis()
        return mapOf(
            "BookingData" to mapOf(
                "BookingID" to b.id, "BookingStatus" to 1, "RoomID" to room.id, "RoomName" to room.name,
                "TimeFromUTC" to "/Date(${b.from})/", "TimeToUTC" to "/Date(${b.to})/", "Isrecurrence" to 0, "RecurrenceID" to 0, "BookingSource" to 1,
                "IsMultiRoom" to 0, "canBeStarted" to (!b.started && now in (b.from - QUARTER)..b.to), "canBeClosed" to (b.started && now < b.to),
                "canBeExtended" to (b.started && now < b.to), "WayfinderUri" to null, "IsServiceAttached" to false, "WSTypeId" to 2, "qrCodeEnabled" to room.qrCodeEnabled,
                "QRCodeEnabled" to room.qrCodeEnabled, "WSTypeName" to "Meeting room",
            ),
            "GeneralData" to mapOf("CountryID" to location.countryId, "FloorNum" to floor.number, "LocationID" to location.id, "MeetingTitle" to b.title,
                "NumAttending" to b.attending, "FloorName" to floor.name, "LocationName" to location.name),
        )
    }

    private companion object {
        const val HOUR = 3_600_000L
        const val QUARTER = 900_000L
    }
}
