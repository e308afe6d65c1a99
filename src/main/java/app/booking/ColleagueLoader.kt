/*
 * Loads every stored DBRColleague from the Realm passed to apply, runs a RealmTask built from
 * those results and 2 through RealmTransactions.execute, and returns the results.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRColleague
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object ColleagueLoader : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val realm = t as Realm
        val results = realm.where(DBRColleague::class.java).findAll()
        RealmTransactions.execute(realm, RealmTask(results, 2))
        return results
    }
}
