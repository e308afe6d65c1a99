package eventstore

import app.runtime.TransportEvent
import events.EventRecord

/** An event read back from the store: its row id, its destination and the event itself. */
class StoredEvent(val id: Long, val destination: TransportEvent, val event: EventRecord)
