/*
 * Turns any Boolean into a Realm for the configuration read from Realm.z0 under the monitor of
 * Realm.y0; the argument is ignored. With no configuration it throws IllegalStateException, and
 * the message depends on whether io.realm.d_2.v0 is null.
 */
package app.booking

import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/** Opens a Realm instance for the default configuration. */
object DefaultRealmProvider : Function<Boolean, Realm> {
    override fun apply(t: Boolean): Realm {
        val configuration = synchronized(Realm.y0) {
            Realm.z0
        }
        if (configuration == null) {
            if (io.realm.d_2.v0 == null) {
                throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
            }
            throw IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.")
        }
        return io.realm.e0_2.c(configuration.c, true)
            .b(configuration, Realm::class.java, io.realm.internal.s_2.A) as Realm
    }
}
