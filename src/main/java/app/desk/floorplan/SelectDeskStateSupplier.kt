package app.desk.floorplan

import solderix.SelectDeskPresenter

/** Supplies one of the presenter's state holders from its injector, chosen by [kind]. */
class SelectDeskStateSupplier(
    val owner: SelectDeskPresenter,
    val kind: Int
) : () -> Any? {
    /**
     * Kind 0 gives the home store, 1 the colleague schedule store, and any other value the
     * send-invites store.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> owner.injectorProvider.homeStateStore()
        1 -> owner.injectorProvider.colleagueScheduleStore()
        else -> owner.injectorProvider.sendInvitesStore()
    }
}
