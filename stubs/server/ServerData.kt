// Replacement server (stand-in for the booking company's server, which can't be had): its in-memory data, seeded with one user who signs in, a few colleagues, locations, floors, desks and rooms.
package server

import java.time.LocalDate
import java.util.UUID

class User(
    val id: Int,
    val userName: String,
    var firstName: String,
    var lastName: String,
    val email: String,
    /** What the user types to sign in by user name; the app sends it encrypted. */
    val password: String,
    /** The user's PIN, which the login information gives. */
    val pin: String,
    var suspended: Boolean = false,
)

class Country(val id: Int, val name: String)

class Location(
    val id: Int,
    val name: String,
    val countryId: Int,
    val offsetMinutes: Int,
    val latitude: String,
    val longitude: String,
    val selfCertification: Boolean,
    /** The building's page on the company's asset site, which the today card links to. */
    val assetUrl: String? = null,
)

class WsType(val id: Int, val name: String, val isWorkplace: Boolean)

/** A group is one building part of a location for one workspace type; its desk settings say whether it books whole days only and a best available desk. */
class Group(val id: Int, val name: String, val locationId: Int, val wsTypeId: Int, var allDay: Boolean = true, var bookBestAvailable: Boolean = false)

class Floor(val id: Int, val number: Int, val name: String, val groupId: Int)

class Attribute(val id: Int, val name: String, val abbreviation: String, val wsTypeId: Int)

class Desk(
    val id: Int,
    val name: String,
    val floorId: Int,
    val x: Int,
    val y: Int,
    val attributeIds: List<Int>,
    val qrCodeEnabled: Boolean,
)

/** setup: how the room is laid out; services: what it offers. */
class Room(val id: Int, val name: String, val floorId: Int, val capacity: Int, val attributeIds: List<Int>, val qrCodeEnabled: Boolean,
    val setup: String = "", val services: List<String> = emptyList())

/** type: 1 morning, 2 afternoon, 3 all day (the app's BookingType ordinals). */
class DeskBooking(
    val id: Int,
    val userId: Int,
    val deskId: Int,
    val date: LocalDate,
    val type: Int,
    var checkedIn: Boolean = false,
)

class RoomBooking(
    val id: Int,
    val userId: Int,
    val roomId: Int,
    var from: Long,
    var to: Long,
    var title: String,
    var attending: Int,
    var started: Boolean = false,
)

class Team(val id: Int, val name: String, val ownerId: Int, val memberIds: MutableSet<Int>)

/** invitees: user id to status (0 invited, 1 accepted, 2 declined); desks: reserved desk to user. */
class TeamDay(
    val id: Int,
    val hostId: Int,
    val date: LocalDate,
    val title: String,
    val description: String,
    val locationId: Int,
    val groupId: Int,
    val floorNumber: Int,
    val invitees: MutableMap<Int, Int>,
    val desks: MutableMap<Int, Int>,
)

class Settings(
    var deskLocationId: Int,
    var deskGroupId: Int,
    var deskFloorId: Int,
    var roomLocationId: Int,
    var roomGroupId: Int,
    var roomFloor: String,
)

class ServerData {
    val users = mutableListOf(
        User(1, "alex.morgan@example.com", "Alex", "Morgan", "alex.morgan@example.com", "Harbour-47", "4821"),
        User(2, "sam.lee@example.com", "Sam", "Lee", "sam.lee@example.com", "Lantern-18", "7305"),
        User(3, "kim.novak@example.com", "Kim", "Novak", "kim.novak@example.com", "Meadow-62", "1958"),
        User(4, "ravi.shah@example.com", "Ravi", "Shah", "ravi.shah@example.com", "Granite-39", "6240"),
    )
    val countries = listOf(Country(1, "United Kingdom"), Country(2, "Ireland"))
    val locations = listOf(
        Location(10, "London Bridge", 1, 0, "51.5055", "-0.0865", true, "https://assets.example.com/london-bridge"),
        Location(11, "Dublin Docks", 2, 0, "53.3478", "-6.2389", false),
    )
    val wsTypes = listOf(WsType(1, "Desk", true), WsType(2, "Meeting room", false))
    val groups = listOf(
        Group(100, "Main building", 10, 1), Group(101, "Main building rooms", 10, 2),
        Group(110, "Quay house", 11, 1), Group(111, "Quay house", 11, 2),
    )
    val floors = listOf(
        Floor(1000, 1, "Floor 1", 100), Floor(1001, 2, "Floor 2", 100),
        Floor(1010, 1, "Floor 1", 101), Floor(1011, 2, "Floor 2", 101),
        Floor(1100, 1, "Ground", 110), Floor(1110, 1, "Ground", 111),
    )
    val attributes = listOf(
        Attribute(1, "Dual monitor", "DM", 1), Attribute(2, "Standing desk", "SD", 1),
        Attribute(3, "Video conference", "VC", 2), Attribute(4, "Whiteboard", "WB", 2),
    )
    val desks = listOf(
        Desk(5001, "1.01", 1000, 120, 140, listOf(1), true),
        Desk(5002, "1.02", 1000, 220, 140, listOf(1, 2), false),
        Desk(5003, "1.03", 1000, 320, 140, emptyList(), false),
        Desk(5011, "2.01", 1001, 140, 200, listOf(2), true),
        Desk(5012, "2.02", 1001, 260, 200, emptyList(), false),
        Desk(5101, "G.01", 1100, 150, 160, listOf(1), false),
        Desk(5102, "G.02", 1100, 300, 160, emptyList(), false),
    )
    val rooms = listOf(
        Room(7001, "Thames", 1010, 8, listOf(3, 4), false, "Boardroom", listOf("Coffee", "Water")),
        Room(7002, "Tower", 1011, 4, listOf(4), true, "Huddle", listOf("Water")),
        Room(7101, "Liffey", 1110, 6, listOf(3), false, "Classroom", listOf("Tea")),
    )
    val deskBookings = mutableListOf<DeskBooking>()
    val roomBookings = mutableListOf<RoomBooking>()
    val teams = mutableListOf(Team(1, "My team", 1, mutableSetOf(2, 3)))
    val teamDays = mutableListOf<TeamDay>()
    /** (user, day) to (attendance type, location). */
    val attendance = mutableMapOf<Pair<Int, LocalDate>, Pair<Int, Int?>>()
    /** (user, location) to the day the user certified. */
    val selfCertified = mutableMapOf<Pair<Int, Int>, LocalDate>()
    val settings = mutableMapOf<Int, Settings>()
    /** installation id to push token. */
    val devices = mutableMapOf<String, String>()

    /** Session guid to user id: the desk access token, the room session guid and the user long id. */
    val sessions = mutableMapOf<String, Int>()
    /** SSO access and refresh tokens to user id. */
    val accessTokens = mutableMapOf<String, Int>()
    val refreshTokens = mutableMapOf<String, Int>()
    /** One-time codes and keys the server issued: OAuth codes and magic-link keys. */
    val authCodes = mutableMapOf<String, Int>()
    val magicKeys = mutableMapOf<String, Int>()

    private var nextId = 20000

    fun newId() = nextId++

    fun newToken(): String = UUID.randomUUID().toString()

    fun user(id: Int) = users.first { it.id == id }
    fun location(id: Int) = locations.firstOrNull { it.id == id }
    fun group(id: Int) = groups.firstOrNull { it.id == id }
    fun floor(id: Int) = floors.firstOrNull { it.id == id }
    fun desk(id: Int) = desks.firstOrNull { it.id == id }
    fun room(id: Int) = rooms.firstOrNull { it.id == id }
    fun wsType(id: Int) = wsTypes.first { it.id == id }
    fun locationOfFloor(floor: Floor) = location(group(floor.groupId)!!.locationId)!!

    fun signIn(userId: Int): String = newToken().also { sessions[it] = userId }

    /** A user's default locations: the first location's first floors until the user saves others. */
    fun settingsOf(userId: Int): Settings = settings.getOrPut(userId) { Settings(10, 100, 1000, 10, 101, "1") }
}
