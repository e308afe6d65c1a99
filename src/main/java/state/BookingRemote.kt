package state

/**
 * The room-booking remote. The calls built on it (app.booking3) reach the server through
 * RoomSearchRemote, its one implementation.
 */
interface BookingRemote
