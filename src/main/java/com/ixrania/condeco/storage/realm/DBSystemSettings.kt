/*
 * Realm settings record that by default has one attendee, no required title and booking
 * disallowed.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBSystemSettings(
    var defaultNumAttendees: Int = 1,
    var requiresMeetingTitle: Boolean = false,
    var roomBookingAllowed: Boolean = false
) : RealmObject()
