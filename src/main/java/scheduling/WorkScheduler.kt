package scheduling

import app.runtime.TransportEvent

/** Schedules the upload of a destination's stored events. */
interface WorkScheduler {
    fun schedule(destination: TransportEvent, attempt: Int, force: Boolean)
}
