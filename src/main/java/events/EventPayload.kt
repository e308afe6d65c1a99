package events

import encoding.Encoding

/** An event's payload bytes and their encoding. */
class EventPayload(val encoding: Encoding, bytes: ByteArray?) {
    val bytes: ByteArray = checkNotNull(bytes) { "Null bytes" }
}
