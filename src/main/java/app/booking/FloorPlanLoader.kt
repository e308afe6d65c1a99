/*
 * Queries every DBRFloorPlan in the given Realm, runs RealmTask mode 5 on them through
 * RealmTransactions.execute, returns them, then closes the Realm.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRFloorPlan
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object FloorPlanLoader : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as Realm).use { realm ->
        val results = realm.where(DBRFloorPlan::class.java).g()
        RealmTransactions.execute(realm, RealmTask(results, 5))
        results
    }
}
