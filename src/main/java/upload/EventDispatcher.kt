package upload

import backends.BackendRegistry
import eventstore.EventStore
import scheduling.WorkScheduler
import java.util.logging.Logger

/** Hands events to the store and schedules their upload. */
class EventDispatcher(val eventStore: EventStore, val scheduler: WorkScheduler, val backendRegistry: BackendRegistry) {

    /** The store also guards the step that stores an event and schedules its upload. */
    val executor: EventStore get() = eventStore

    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventDispatcher::class.java.name)
    }
}
