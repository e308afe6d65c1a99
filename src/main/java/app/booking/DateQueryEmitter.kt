/*
 * Turns an asynchronous Realm query, filtered against startDate, into change notifications for an
 * Rx emitter, with kind picking the record class and the date field. Every branch opens a group on
 * a fresh query, adds its date conditions and starts findAllAsync. It then hands the results
 * holder, owner, listener and realm to a RealmResultsCancellable, and attaches the listener to the
 * results only after that.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBRBooking
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import com.ixrania.condeco.storage.realm.DBRUserOfficeRecords

import io.reactivex.rxjava3.core.ObservableEmitter

import io.reactivex.rxjava3.core.ObservableOnSubscribe

import io.realm.Realm
import io.realm.RealmResults

import java.util.Date

import kotlin.jvm.internal.Ref

class DateQueryEmitter(
    val realm: Realm,
    val startDate: Date,
    val owner: TeamRepository,
    val kind: Int
) : ObservableOnSubscribe<Any> {

    /**
     * Observable.create calls this once per subscriber, so each subscription gets its own query,
     * results and listener.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                val l = BookingListMapper(emitter, realm, 1)
                // The results are kept in a holder so that the cancellable reads them through the
                // same reference this method fills.
                val results: Ref.ObjectRef<RealmResults<DBRBooking>?> = Ref.ObjectRef()
                val iotaBc = realm.where(DBRBooking::class.java)
                iotaBc.beginGroup()
                iotaBc.k("bookingStart", startDate)
                // With or() between them, a booking matches when either its start or its end meets
                // its condition against startDate.
                iotaBc.or()
                iotaBc.k("bookingEnd", startDate)
                iotaBc.endGroup()
                results.element = iotaBc.findAllAsync()
                emitter.setCancellable(RealmResultsCancellable(results, owner, l, realm, 1))
                results.element?.addChangeListener(l)
            }
            1 -> {
                val l = ObserverRealmListener(emitter, 6)
                val results: Ref.ObjectRef<RealmResults<DBRNorteVexRecords>?> = Ref.ObjectRef()
                val iotaBc = realm.where(DBRNorteVexRecords::class.java)
                iotaBc.beginGroup()
                iotaBc.k("norteVexDate", startDate)
                iotaBc.endGroup()
                results.element = iotaBc.findAllAsync()
                emitter.setCancellable(RealmResultsCancellable(results, owner, l, realm, 8))
                results.element?.addChangeListener(l)
            }
            2 -> {
                val l = ObserverRealmListener(emitter, 7)
                val results: Ref.ObjectRef<RealmResults<DBRUserOfficeRecords>?> = Ref.ObjectRef()
                val iotaBc = realm.where(DBRUserOfficeRecords::class.java)
                iotaBc.beginGroup()
                iotaBc.k("startDateTime", startDate)
                iotaBc.endGroup()
                results.element = iotaBc.findAllAsync()
                emitter.setCancellable(RealmResultsCancellable(results, owner, l, realm, 10))
                results.element?.addChangeListener(l)
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so kind 3 and kind -1 both run this
                // DBRUserOfficeRecords query.
                val l = ObserverRealmListener(emitter, 8)
                val results: Ref.ObjectRef<RealmResults<DBRUserOfficeRecords>?> = Ref.ObjectRef()
                val iotaBc = realm.where(DBRUserOfficeRecords::class.java)
                iotaBc.beginGroup()
                iotaBc.k("startDateTime", startDate)
                // Realm joins conditions that have no or() between them with AND, so a record must
                // meet both conditions on startDateTime.
                iotaBc.m("startDateTime", startDate)
                iotaBc.endGroup()
                results.element = iotaBc.findAllAsync()
                emitter.setCancellable(RealmResultsCancellable(results, owner, l, realm, 11))
                results.element?.addChangeListener(l)
            }
        }
    }
}
