package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.Date

/**
 * Turns a Realm into an Observable backed by DateQueryEmitter with 2 as its last argument. The
 * return type is Any, so callers must cast.
 */
internal class WsTypeObservableFunction(val date: Date, val dataSource: TeamRepository) :
    Function<Realm, Any> {
    override fun apply(it: Realm): Any {
        return Observable.create(
            DateQueryEmitter(
                it,
                date,
                dataSource,
                2
            )
        )
    }

}
