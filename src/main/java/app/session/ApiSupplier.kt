/*
 * Supplies one dependency per invoke, chosen by kind. Kinds 0 to 6 call a ServiceModule factory on
 * the owner's injector, and any other kind wraps the injector's appContext in a CacheStore.
 */
package app.session

import app.booking2.ServiceModule
import app.booking2.ContextHolder as CacheStore

/**
 * Nothing is cached, so each invoke calls the factory again. Every branch casts owner.injector to
 * ServiceModule, so any other injector type fails with ClassCastException.
 */
internal class ApiSupplier(private val owner: SessionManager, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> (owner.injector as ServiceModule).createFloorRepository()
        1 -> (owner.injector as ServiceModule).createSearchRepository()
        2 -> (owner.injector as ServiceModule).sessionObservable()
        3 -> (owner.injector as ServiceModule).createSettingsRepository()
        4 -> (owner.injector as ServiceModule).createRoomRepository()
        5 -> (owner.injector as ServiceModule).createTeamRepository()
        6 -> (owner.injector as ServiceModule).createReleaseRepository()
        else -> CacheStore((owner.injector as ServiceModule).appContext)
    }
}
