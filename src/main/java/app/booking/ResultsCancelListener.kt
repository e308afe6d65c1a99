package app.booking

import io.reactivex.rxjava3.functions.Cancellable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * On cancel, hands the held results, their listener and the realm to the owner's scheduler for release.
 */
class ResultsCancelListener(
    val results: Ref.ObjectRef<RealmResults<*>?>,
    val owner: Any?,
    val listener: io.realm.RealmChangeListener<*>,
    val realm: Realm,
    val kind: Int
) : Cancellable {

    /**
     * kind selects the owner type: 0 is LocalStorageRepository, which releases on its own
     * scheduler; any other owner releases on the scheduler the repositories share. results is
     * cleared before scheduling, so a repeat cancel finds null and schedules nothing.
     */
    override fun cancel() {
        when (kind) {
            0 -> {
                val vs = owner as LocalStorageRepository
                val r = results.element
                if (r != null) {
                    results.element = null
                    vs.scheduler.scheduleDirect(RealmResultsNotify(r as RealmResults<Any>, listener as RealmChangeListener<in RealmResults<Any>>, realm, 13))
                }
            }
            1 -> {
                val r = results.element
                if (r != null) {
                    results.element = null
                    SchedulerProvider.getScheduler().scheduleDirect(RealmResultsNotify(r as RealmResults<Any>, listener as RealmChangeListener<in RealmResults<Any>>, realm, 14))
                }
            }
            else -> {
                val r = results.element
                if (r != null) {
                    results.element = null
                    SchedulerProvider.getScheduler().scheduleDirect(RealmResultsNotify(r as RealmResults<Any>, listener as RealmChangeListener<in RealmResults<Any>>, realm, 15))
                }
            }
        }
    }
}
