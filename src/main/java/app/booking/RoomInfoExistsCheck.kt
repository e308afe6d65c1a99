/*
 * Checks the stored room info in one transaction: with no rows it returns false without writing,
 * otherwise it returns the Boolean result of RealmTask(rooms, 9), rolling back and wrapping
 * failures in RepositoryException; the realm is closed either way.
 */
package app.booking

import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBRoomInfo
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object RoomInfoExistsCheck : Function<Realm, Boolean> {
		override fun apply(realm : Realm) : Boolean {
			return realm.use { w ->
				val rooms = w.where(DBRoomInfo::class.java).findAll()
				if(rooms.isNotEmpty()) {
					val task = RealmTask(rooms,9)
					w.beginTransaction()
					try {
						val r = task.call() as Boolean
						w.commitTransaction()
						r
					} catch (e : Exception) {
						if (w.isInTransaction) {
							w.cancelTransaction()
						}
						throw RepositoryException(e.message ?: "Realm transaction failed.", e)
					}
				} else false
			}
		}
	}
