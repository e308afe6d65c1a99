/*
 * Maps each incoming value to a new Observable backed by RealmQueryEmitter, passing the group id,
 * location id and repository, plus the fixed argument 1.
 */
package app.booking

import io.realm.Realm

class GroupSyncMapper(
    val groupId: Int,
    val locationId: Int,
    val repository: TeamRepository
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * A value that is not a Realm throws ClassCastException.
     */
    override fun apply(realm: Any): Any =
        io.reactivex.rxjava3.core.Observable.create<Any>(RealmQueryEmitter(
            realm as Realm,
            this.groupId,
            this.locationId,
            this.repository,
            1
        ))
}
