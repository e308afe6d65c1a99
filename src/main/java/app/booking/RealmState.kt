package app.booking

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicReference

/**
 * Process-wide state of the database: the shared set-up run that every RealmSource maps to
 * Realm instances, and whether the default configuration is ready.
 */
object RealmState {
    val realmReference: AtomicReference<Observable<*>?> = AtomicReference(null)
    val ready: AtomicReference<Observable<Boolean>?> = AtomicReference(null)
}
