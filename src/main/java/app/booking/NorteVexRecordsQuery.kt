/*
 * Loads all DBRNorteVexRecords rows and returns what RealmTransactions.execute gives for a mode 14
 * RealmTask over them; use closes the W_2 afterwards, even on failure.
 */
package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import io.reactivex.rxjava3.functions.Function
import io.realm.W_2

object NorteVexRecordsQuery : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val realm = t as W_2
        realm.use {
            val results = realm.I(DBRNorteVexRecords::class.java).g()
            return RealmTransactions.execute(realm, RealmTask(results, 14))
        }
    }
}
