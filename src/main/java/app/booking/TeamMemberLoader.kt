/*
 * Queries every DBRTeamMember in the given Realm, runs RealmTask mode 7 on them through
 * RealmTransactions.execute, returns them and closes the Realm.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRTeamMember
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object TeamMemberLoader : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as Realm).use { realm ->
        val results = realm.where(DBRTeamMember::class.java).g()
        RealmTransactions.execute(realm, RealmTask(results, 7))
        results
    }
}
