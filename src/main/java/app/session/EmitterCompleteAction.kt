/*
 * Completes one of ServiceLocator's six caches when run, picked by branch: 0 settings, 1 user, 2
 * session, 3 office, 4 floor, and any other value team. Because each cache is checked with
 * hasComplete first, running the action again after completion does nothing.
 */
package app.session

import io.reactivex.rxjava3.functions.Action

class EmitterCompleteAction(val owner: ServiceLocator, val branch: Int) : Action {
    override fun run() {
        when (this.branch) {
            0 -> {
                // onComplete is called only while the cache has not completed.
                if (!owner.settingsCache.hasComplete()) {
                    owner.settingsCache.onComplete()
                }
            }
            1 -> {
                if (!owner.userCache.hasComplete()) {
                    owner.userCache.onComplete()
                }
            }

            2 -> {
                if (!owner.sessionCache.hasComplete()) {
                    owner.sessionCache.onComplete()
                }
            }

            3 -> {
                if (!owner.officeCache.hasComplete()) {
                    owner.officeCache.onComplete()
                }
            }

            4 -> {
                if (!owner.floorCache.hasComplete()) {
                    owner.floorCache.onComplete()
                }
            }

            else -> {
                // Any branch outside 0 to 4, negative values included, lands here.
                if (!owner.teamCache.hasComplete()) {
                    owner.teamCache.onComplete()
                }
            }
        }
    }
}
