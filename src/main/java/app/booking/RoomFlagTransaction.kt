/*
 * Writes one room flag inside a Realm transaction and returns the room; apply delegates to
 * runTransaction, which closes the realm when done, commits on success, and on any Exception rolls
 * back and rethrows it as RepositoryException.
 */
package app.booking

import app.model.Room
import com.ixrania.condeco.domain.RepositoryException
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class RoomFlagTransaction(
	private val room : Room,
	private val flag : Boolean,
	private val mode : Int) : Function<Realm, Room> {

	fun runTransaction(w : Realm): Room {
		return w.use {
			val task = RoomFlagUpdate(w,room,flag,mode)
			w.beginTransaction()
			try {
				val r = task.call()
				w.commitTransaction()
				r
			} catch (e : Exception) {
				if (w.isInTransaction) {
					w.cancelTransaction()
				}
				throw RepositoryException(e.message ?: "Realm transaction failed.", e)
			}
		}
	}

	override fun apply(realm : Realm) : Room {
		return runTransaction(realm)
	}
}
