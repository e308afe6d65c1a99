/*
 * Turns an opened Realm into a live stream of one floor's plan. An asynchronous link query by
 * floor id feeds a listener that converts the first match, with its coordinates and attributes,
 * into a FloorPlan or emits absent. The cancellable is set up before the listener is attached.
 */
package app.booking

import app.model.DeskAttribute
import app.model.FloorPlan
import app.model.ResourceCoordinates
import com.google.common.base.Optional
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.storage.realm.DBRFloorPlan
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * The stored plan of one floor, by the floor's id, again on every change; absent while none is
 * stored. Resources are copied as FloorPlanFunction copies them.
 */
class DeskViewState(private val floorId: Int, private val owner: TeamRepository) :
    Function<Realm, Observable<Optional<FloorPlan>>> {

    override fun apply(realm: Realm): Observable<Optional<FloorPlan>> = Observable.create { emitter ->
        val listener = RealmChangeListener<RealmResults<DBRFloorPlan>> { plans ->
            val plan = plans.firstOrNull()
            // Only the first matching plan is used; an empty result emits absent rather than
            // ending the stream.
            emitter.onNext(if (plan == null) Optional.absent() else Optional.of(FloorPlan(plan.path, plan.floorNumber,
                plan.coordinates.map {
                    // The id widens to Long. A status at or past the DeskState entries falls back
                    // to Inactive, so with five states a stored 5 gives Inactive.
                    ResourceCoordinates(it.id.toLong(), it.xPos, it.yPos,
                        if (it.status >= DeskState.entries.size) DeskState.Inactive else DeskState.entries[it.status],
                        it.name, it.attributes.map { attribute -> DeskAttribute(attribute.id, attribute.name) },
                        it.isWorkplace, it.wsTypeId, it.wsTypeName, it.isBestMatch)
                })))
        }
        val results: Ref.ObjectRef<RealmResults<DBRFloorPlan>?> = Ref.ObjectRef()
        results.element = realm.where(DBRFloorPlan::class.java).equalTo("floor.id", floorId).findAllAsync()
        emitter.setCancellable(RealmResultsCancellable(results, owner, listener, realm, 13))
        results.element?.addChangeListener(listener)
    }
}
