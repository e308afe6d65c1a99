/*
 * Cancellation hook for a results subscription: detaches the listener and closes the realm through
 * a RealmResultsNotify task run on the owner's scheduler.
 */
package app.booking

import io.reactivex.rxjava3.functions.Cancellable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class RealmResultsCancellable<Item>(
		private val results : Ref.ObjectRef<RealmResults<Item>?>,
		private val owner : TeamRepository,
		private val listener : RealmChangeListener<in RealmResults<Item>>,
		private val realm : Realm,
		private val mode : Int) : Cancellable {

	override fun cancel() {
		// Nulling the shared reference first means a repeated cancel finds nothing to clean up.
		results.element?.let { res ->
			results.element = null
			val cancelTask = RealmResultsNotify(res, listener, realm, mode)
			owner.scheduler.scheduleDirect(cancelTask)
		}

	}
}
