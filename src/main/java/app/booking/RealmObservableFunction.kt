package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Maps an opened Realm to an [Observable] created for [owner].
 */
class RealmObservableFunction(
    private val owner: TeamRepository,
) : Function<Realm, Any> {
    /**
     * Each subscription runs the NoOp source against this same Realm instance.
     */
    override fun apply(realm: Realm): Any = Observable.create(RecordEmitter(2, owner, realm))
}
