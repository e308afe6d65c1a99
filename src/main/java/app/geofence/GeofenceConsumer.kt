package app.geofence

import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends the bookings reload that follows a geofence check-in; [kind] picks the outcome. Kind 4:
 * the reloaded bookings are stored; kind 5: the reload failed. Either way it is logged and the
 * service lets go of the request.
 */
class GeofenceConsumer(val service: GeoFenceTransitionsJobIntentService, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        service.bookingsObserver = null
        if (kind == 5) {
            service.logMessage("Bookings reload after check-in failed: " + (value as Throwable).message)
        } else {
            service.logMessage("Bookings reloaded after check-in")
        }
    }
}
