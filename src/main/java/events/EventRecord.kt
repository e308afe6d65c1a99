package events

/** One event as stored: transport name, times, payload, optional code and metadata. */
class EventRecord(
    val transportName: String,
    val eventMillis: Long,
    val uptimeMillis: Long,
    val payload: EventPayload,
    val code: Int?,
    val metadata: Map<String, String>,
)
