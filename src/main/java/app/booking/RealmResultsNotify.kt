package app.booking

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

// Detaches the listener from the results and closes the realm

class RealmResultsNotify<Item>(
	private val results : RealmResults<Item>,
	private val listener : RealmChangeListener<in RealmResults<Item>>,
	private val realm : Realm,
	private val mode : Int) : Runnable {

	override fun run() {
		// The listener is removed before the realm is closed.
		results.removeChangeListener(listener)
		realm.close()
	}
}
