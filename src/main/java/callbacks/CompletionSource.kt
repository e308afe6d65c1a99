package callbacks

/** Told once an event is scheduled: with null when it is queued, else with the failure. */
fun interface CompletionSource {
    fun complete(error: Exception?)
}
