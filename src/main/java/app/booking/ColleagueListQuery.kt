/*
 * Copies every DBRColleague row of the given W_2 into a Colleague, using the current time when
 * accessTime is null, and returns the list in a Single; use closes the W_2 on exit, so only the
 * copies outlive it.
 */
package app.booking

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.storage.realm.DBRColleague
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.W_2
import java.util.Date

object ColleagueListQuery : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val realm = t as W_2
        realm.use {
            val results = realm.I(DBRColleague::class.java).g()
            val colleagues = ArrayList<Colleague>(results.size)
            for (colleague in results) {
                val accessTime = colleague.accessTime
                    ?: Date()
                colleagues.add(Colleague(colleague.userId, colleague.name, colleague.email, accessTime))
            }
            return Single.just(colleagues)
        }
    }
}
