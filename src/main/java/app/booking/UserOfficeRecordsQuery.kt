package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRUserOfficeRecords
import io.reactivex.rxjava3.functions.Function
import io.realm.W_2

object UserOfficeRecordsQuery : Function<Any, Any> {

    /**
     * Returns what the mode 13 transaction returns, not its results, which live no longer than the
     * W_2. use closes the W_2 on exit, even if the transaction throws.
     */
    override fun apply(t: Any): Any {
        val realm = t as W_2
        realm.use {
            val results = realm.I(DBRUserOfficeRecords::class.java).g()
            return RealmTransactions.execute(realm, RealmTask(results, 13))
        }
    }
}
