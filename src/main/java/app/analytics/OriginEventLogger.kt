package app.analytics

/**
 * The logger that an event is first handed to, before CallbackDispatcher waits for it to be
 * received.
 */
interface OriginEventLogger : EventLogger
