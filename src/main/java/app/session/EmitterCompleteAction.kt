package app.session

import io.reactivex.rxjava3.functions.Action

/**
 * Completes one ServiceLocator cache chosen by branch: 0 settings, 1 user, 2 session, 3 office, 4
 * floor, anything else team.
 */
class EmitterCompleteAction(val owner: ServiceLocator, val branch: Int) : Action {
    override fun run() {
        when (this.branch) {
            0 -> {
                // onComplete is called only while e() returns false.
                if (!owner.settingsCache.e()) {
                    owner.settingsCache.onComplete()
                }
            }
            1 -> {
                if (!owner.userCache.e()) {
                    owner.userCache.onComplete()
                }
            }

            2 -> {
                if (!owner.sessionCache.e()) {
                    owner.sessionCache.onComplete()
                }
            }

            3 -> {
                if (!owner.officeCache.e()) {
                    owner.officeCache.onComplete()
                }
            }

            4 -> {
                if (!owner.floorCache.e()) {
                    owner.floorCache.onComplete()
                }
            }

            else -> {
                if (!owner.teamCache.e()) {
                    owner.teamCache.onComplete()
                }
            }
        }
    }
}
