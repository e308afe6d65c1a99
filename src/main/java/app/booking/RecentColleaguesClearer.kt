package app.booking

import app.storage.RealmTransactions
import com.ixrania.condeco.storage.realm.DBRColleague
import com.ixrania.condeco.storage.realm.DeleteColleaguesAction
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.concurrent.Callable

/** Deletes every stored recent colleague in one transaction; the Realm is closed when done. */
object RecentColleaguesClearer : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return (t as Realm).use {
            val colleagues = it.where(DBRColleague::class.java).findAll()
            RealmTransactions.execute(it, Callable { DeleteColleaguesAction(colleagues)() })
            colleagues
        }
    }
}
