package app.transport

/** Told when the transport has run a scheduled upload. */
interface TransportListener {
    fun run()
}
