package backends

import events.EventRecord

/** A destination's back end: readies an event for sending before it is stored. */
fun interface EventBackend {
    fun encode(event: EventRecord): EventRecord
}
