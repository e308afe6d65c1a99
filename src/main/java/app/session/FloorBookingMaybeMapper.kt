/*
 * Prepares a FloorPlan for the given floor, saves it through the remote TeamRepository, and then
 * emits it as a Maybe.
 */
package app.session

import app.booking.TeamRepository
import app.model.FloorPlan
import app.model.Preferences
import app.model.SampleData
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

class FloorBookingMaybeMapper(val prefs: Preferences,
                              val repository: BookingRepository,
                              val floor: Floor,
                              val branch: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {

        return mapItem(value as FloorPlan)
    }

    fun mapItem(value: FloorPlan): MaybeSource<*> {
        // SampleData.emptyArea, matched by equality, keeps its path. Any other plan gets serverUrl
        // joined directly in front of path, with no separator added between them.
        val floorPlan = if (value == SampleData.emptyArea) value else {
            val url = (prefs as AppPreferences).serverUrl + value.path
            value.copy(path = url)
        }
        val me = repository.getRemoteStore() as TeamRepository
        val saveCompletable = me.saveFloorPlan(floor, floorPlan)
        // The plan is emitted only after the save completes; if the save fails, the Maybe gives
        // that error instead.
        return saveCompletable.andThen(Maybe.just(floorPlan))

    }

}
