package androidx.fragment.app

import android.widget.EditText
import com.google.android.gms.location.Geofence
import com.ixrania.condeco.domain.Location
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import textinput.TextChangeSource

/**
 * The app's merged emitter that the shrinker moved into this package; the kind picks the job.
 * Kind 11 turns the user's office locations into geofences for auto check-in: the presenter keeps
 * them as its geofence list (buildGeofenceRequest reads it) and the list is emitted once.
 * Kind 14 is the teams screen's search field: its text as the user types it (TextChangeSource).
 */
class e_2(val kind: Int, val first: Any?, val second: Any?) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            11 -> {
                val presenter = second as AndroidMainPresenter
                val geofences = (first as List<*>).map { it as Location }
                    // Locations without coordinates get no geofence.
                    .filter { it.latitude.toDoubleOrNull() != null && it.longitude.toDoubleOrNull() != null }
                    .map {
                        Geofence.Builder()
                            .setRequestId(it.id.toString())
                            .setCircularRegion(it.latitude.toDouble(), it.longitude.toDouble(), GEOFENCE_RADIUS_METERS)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                            .build()
                    }
                presenter.geofenceList = geofences
                emitter.onNext(geofences)
                emitter.onComplete()
            }
            14 -> TextChangeSource(first as EditText, kind).subscribe(emitter)
            else -> emitter.onError(IllegalArgumentException("kind $kind"))
        }
    }

    companion object {
        const val GEOFENCE_RADIUS_METERS = 200f
    }
}
