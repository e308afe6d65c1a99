/*
 * Queries every DBRGroupSettingsWithRestrictions in the given Realm, passes them with RealmTask
 * mode 6 to RealmTransactions.execute, returns them and closes the Realm afterwards.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRGroupSettingsWithRestrictions
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object GroupSettingsLoader : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as Realm).use { realm ->
        val results = realm.where(DBRGroupSettingsWithRestrictions::class.java).g()
        RealmTransactions.execute(realm, RealmTask(results, 6))
        results
    }
}
