/*
 * Takes a Realm and queries every DBFloor. When any exist, it runs RealmTask mode 3 inside a
 * guarded block and returns true. The Realm is closed by use on every path.
 */
package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBFloor
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object FloorClearer : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val realm = t as Realm
        return realm.use { r ->
            val results = r.where(DBFloor::class.java).g()
            // Returning from inside use still closes the Realm, and no RealmTask is built for an
            // empty result.
            if (results.isEmpty()) return false
            val transaction = RealmTask(results, 3)
            r.a()
            try {
                transaction.call()
                r.r()
            } catch (e: Exception) {
                if (r.z()) {
                    r.b()
                }
                throw RepositoryException(e.message ?: "Realm transaction failed.", e)
            }
            true
        }
    }
}
