/*
 * Creates one repository from the owner's ServiceModule, chosen by kind 0 to 4; any other kind
 * yields the preferences store. Each invoke calls the factory again.
 */
package app.booking3

import app.booking2.ServiceModule

class RepositoryAccessor(val owner: BookingsInteractor, val kind: Int) : Function0<Any?>
{
    override fun invoke(): Any?
    {
        val module = owner.injectorProvider as ServiceModule
        return when (kind)
        {
            0 -> module.createGroupRepository()
            1 -> module.createNorteVexRepository()
            2 -> module.createRoomRepository()
            3 -> module.createLocationRepository()
            4 -> module.createFloorRepository()
            else -> module.createPreferencesStore()
        }
    }
}
