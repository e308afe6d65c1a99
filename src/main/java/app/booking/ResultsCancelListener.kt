package app.booking

import io.reactivex.rxjava3.functions.Cancellable
import io.realm.Realm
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
     * kind selects the owner type: 0 is LocalStorageRepository, 1 is LoginProgressViewState, any
     * other value is NorteVexDeclinedViewState. results is cleared before scheduling, so a repeat
     * cancel finds null and schedules nothing.
     */
    override fun cancel() {
        when (kind) {
            0 -> {
                val vs = owner as LocalStorageRepository
                val r = results.element
                if (r != null) {
                    results.element = null
                    vs.scheduler.c(AttendeesChanged(r, listener, realm, 13))
                }
            }
            1 -> {
                val vs = owner as LoginProgressViewState
                val r = results.element
                if (r != null) {
                    results.element = null
                    vs.scheduler.c(AttendeesChanged(r, listener, realm, 14))
                }
            }
            else -> {
                val vs = owner as NorteVexDeclinedViewState
                val r = results.element
                if (r != null) {
                    results.element = null
                    vs.scheduler.c(AttendeesChanged(r, listener, realm, 15))
                }
            }
        }
    }
}
