package app.runtime

/** A transport that sends events to one destination, transportContext. */
class TransportImpl(val transportContext: TransportEvent)
