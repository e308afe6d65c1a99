package app.model

/** A desk's attribute as the who-is-in plan's attribute popup lists it: the same record as DeskAttribute. */
typealias DeskInfo = DeskAttribute
