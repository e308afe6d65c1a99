/*
 * Finds every DBRTeamRecords entry in the emitted Realm and returns RealmTransactions.execute's
 * result for RealmTask mode 12, closing the Realm afterwards.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRTeamRecords
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object TeamRecordsLoader : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val realm = input as Realm
        realm.use { instance ->
            val records = instance.where(DBRTeamRecords::class.java).findAll()
            return RealmTransactions.execute(instance, RealmTask(records, 12))
        }
    }
}
