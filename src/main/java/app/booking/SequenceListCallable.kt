/*
 * When called, maps each element of collection through a RealmRecordWriter and returns the results
 * as a list.
 */
package app.booking

import io.realm.Realm
import java.util.concurrent.Callable

class SequenceListCallable(
    val collection: Collection<*>,
    val realm: Realm, val owner: TeamRepository,
    val type: Int
) :
    Callable<Any> {
    override fun call(): List<*> {

        // Types 0 and 1 are passed through unchanged; any other value, for example 7, is passed as
        // 2.
        val colleagueToTeam = when (type) {
            0 -> RealmRecordWriter(0, owner, realm)
            1 -> RealmRecordWriter(1, owner, realm)
            else -> RealmRecordWriter(2, owner, realm)
        }
        return collection.asSequence().map(colleagueToTeam).toList()
    }

}
