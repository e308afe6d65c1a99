package contract

/** A request for the bookings of a team's members (TeamBookingsLoader). */
interface TeamBookingsQuery
