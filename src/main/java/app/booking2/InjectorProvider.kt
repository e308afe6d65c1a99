/*
 * Each call returns the dependency chosen by kind; kinds 0 and 1 build new objects, and any kind
 * outside 0 to 3 returns provideRepository's result.
 */
package app.booking2

import app.prefs.AppPreferences
import kotlin.jvm.functions.Function0

class InjectorProvider(val injector: ServiceModule, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> ContextHolder(injector.context)
        1 -> AppPreferences(injector.context)
        2 -> injector.sessionObservable()
        3 -> injector.provideService()
        else -> injector.provideRepository()
    }
}
