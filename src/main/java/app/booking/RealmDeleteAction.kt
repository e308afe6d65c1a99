/*
 * Deletes every object in the given Realm results, with actionType choosing how deep the deletion
 * goes. For 3 it deletes each country's floors, group settings, groups, workspace types and
 * locations, innermost level first, before the countries. For 5 it deletes each floor plan's
 * coordinates before the plans, and any other value deletes the results alone. Realm allows these
 * deletions only inside an open write transaction, which the caller must hold.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRFloorPlan
import io.realm.RealmResults
import kotlin.jvm.functions.Function0

class RealmDeleteAction(private val results: RealmResults<*>, private val actionType: Int) : Function0<Unit> {

    override fun invoke() {
        when (actionType) {
            // countries: nested locations, workspace types, groups, floors and group settings go first
            3 -> results.run {
                // Each result is cast to DBRCountry, so results of another class throw
                // ClassCastException.
                forEach {
                    (it as DBRCountry).locations.forEach {
                        it.wsTypes.forEach {
                            it.groups.forEach {
                                it.floors.deleteAllFromRealm()
                                it.floors.clear()
                                it.groupSettings?.deleteFromRealm()
                            }
                            it.groups.deleteAllFromRealm()
                            it.groups.clear()
                        }
                        it.wsTypes.deleteAllFromRealm()
                        it.wsTypes.clear()
                    }
                    it.locations.deleteAllFromRealm()
                    it.locations.clear()
                }
                deleteAllFromRealm()
            }
            // floor plans: their coordinates go first
            5 -> results.run {
                forEach {
                    (it as DBRFloorPlan).coordinates.deleteAllFromRealm()
                    it.coordinates.clear()
                }
                deleteAllFromRealm()
            }
            else -> results.deleteAllFromRealm()
        }
    }
}
