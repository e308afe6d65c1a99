package app.model

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location

/** A floor's building: the workspace type level of its hierarchy, which holds the location. */
val Floor.building: WSType2 get() = group.wsType

/** A floor's location: the one its building stands in. */
val Floor.location: Location get() = group.wsType.location

/** A group's building: its workspace type. */
val Group.building: WSType2 get() = wsType

/** A group's site: its workspace type, which holds the location. */
val Group.site: WSType2 get() = wsType

/** Desks may be booked freely (no host booking for someone else) in workplace workspace types. */
val WSType2.allowFreeBooking: Boolean get() = isWorkplace
