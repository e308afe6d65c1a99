/*
 * Builds a dependency on each call. Branch 0 asks the injector, cast to ServiceModule, for a
 * preferences store; every other branch wraps tokenStore in a new DisposableHolder.
 */
package app.session

import app.booking2.ServiceModule
import rx.DisposableHolder

class LazyDependencyProvider(val owner: ServiceLocator, val branch: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (branch) {
            0 -> (owner.injector as ServiceModule).createPreferencesStore()
            1 -> DisposableHolder(owner.tokenStore)
            2 -> DisposableHolder(owner.tokenStore)
            else -> DisposableHolder(owner.tokenStore)
        }
    }
}
