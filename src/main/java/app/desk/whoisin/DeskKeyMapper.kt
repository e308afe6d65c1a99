/*
 * Maps one object to a key or a model chosen by mode, for use wherever a Kotlin one-argument
 * function is expected. Modes 0 and 1 take a DeskAttribute, modes 4 to 7 take a BookingSummary,
 * and modes 2, 3 and 8 and all others take a Geofence. An argument of any other type fails the
 * cast with a ClassCastException.
 */
package app.desk.whoisin

import app.geofence.BookingSummary
import app.model.DeskAttribute
import app.model.DeskAttributeOptionModel
import com.google.android.gms.location.Geofence

class DeskKeyMapper(private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val attributes = p1 as DeskAttribute
                return attributes.name
            }
            1 -> {
                val attributesList = p1 as DeskAttribute
                // Wraps the attribute together with its name.
                return DeskAttributeOptionModel(attributesList.name, attributesList)
            }
            2 -> {
                val geofence = p1 as Geofence
                return geofence.requestId
            }
            3 -> {
                val geofence = p1 as Geofence
                return geofence.requestId
            }
            4 -> {
                val filter = p1 as BookingSummary
                // Joins first and second with one space, so first "Desk" and second "12" give
                // "Desk 12".
                return "${filter.first} ${filter.second}"
            }
            5 -> {
                val filter = p1 as BookingSummary
                return "${filter.first} ${filter.second}"
            }
            6 -> {
                val filter = p1 as BookingSummary
                return "${filter.first} ${filter.second}"
            }
            7 -> {
                val filter = p1 as BookingSummary
                return "${filter.first} ${filter.second}"
            }
            8 -> {
                val geofence = p1 as Geofence
                return geofence.requestId
            }
            else -> {
                val geofence = p1 as Geofence
                return geofence.requestId
            }
        }
    }
}
