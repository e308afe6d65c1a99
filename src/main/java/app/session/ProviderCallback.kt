/*
 * Each call reads the owner's service module and returns the product that `$kind` selects: 0, 1
 * and 3 ask the module for team, room and settings repositories, 2 builds a SessionManager around
 * it, and any other value returns its session observable.
 */
package app.session

import app.booking2.ServiceModule

/**
 * Lazily creates one of the service module's components, selected by `$kind`.
 */
class ProviderCallback(val `owner`: BookingRepository, val `$kind`: Int) : Function0<Any> {
  override fun invoke(): Any {
    val owner = this.`owner`
    return when {
      `$kind` == 0->(owner.serviceModule as ServiceModule).createTeamRepository()
      `$kind` == 1->(owner.serviceModule as ServiceModule).createRoomRepository()
      `$kind` == 2-> {
        val serviceModule = owner.serviceModule as ServiceModule
        // A new SessionManager is built on every invocation with kind 2.
        SessionManager(serviceModule)
      }
      `$kind` == 3->(owner.serviceModule as ServiceModule).createSettingsRepository()
      else->(owner.serviceModule as ServiceModule).sessionObservable()
    }
  }
}
