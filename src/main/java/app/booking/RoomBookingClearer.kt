/*
 * Runs a mode 6 RealmTask over all DBRoomBooking rows and returns whether any rows existed; when
 * there are none, nothing else runs.
 */
package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.reactivex.rxjava3.functions.Function
import io.realm.W_2

object RoomBookingClearer : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val realm = t as W_2
        realm.use {
            val results = realm.I(DBRoomBooking::class.java).g()
            val isNotEmpty = results.isEmpty().not()
            if (isNotEmpty) {
                val k = RealmTask(results, 6)
                realm.a()
                // If k.call() or realm.r() throws, realm.b() runs only when realm.z() is true,
                // then the error is rethrown as a RepositoryException with a fallback message when
                // it has none.
                try {
                    k.call()
                    realm.r()
                } catch (e: Exception) {
                    if (realm.z()) {
                        realm.b()
                    }
                    throw RepositoryException(e.message ?: "Realm transaction failed.", e)
                }
            }
            return isNotEmpty
        }
    }
}
