/*
 * Fills in an event's fields in any order, through the properties and setPayload, and then build()
 * makes one EventRecord from them. Its arguments are checked left to right, so the first null
 * required field ends the call with an IllegalStateException that names it.
 */
package builders

import events.EventPayload
import events.EventRecord

/** Collects an event's fields as they are read from the store; build() checks the required ones. */
class EventBuilder(val kind: Int) {
    var metadata: MutableMap<String, String>? = null
    var transportName: String? = null
    var eventMillis: Long? = null
    var uptimeMillis: Long? = null
    /**
     * code is the only field that build() passes on even when it is null.
     */
    var code: Int? = null
    private var payload: EventPayload? = null

    fun setPayload(payload: EventPayload) {
        this.payload = payload
    }

    fun build(): EventRecord = EventRecord(
        checkNotNull(transportName) { "Missing required properties: transportName" },
        checkNotNull(eventMillis) { "Missing required properties: eventMillis" },
        checkNotNull(uptimeMillis) { "Missing required properties: uptimeMillis" },
        checkNotNull(payload) { "Missing required properties: encodedPayload" },
        code,
        checkNotNull(metadata) { "Missing required properties: autoMetadata" },
    )
}
