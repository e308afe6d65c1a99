/*
 * Supplies one dependency from the presenter's injectorProvider on each invoke. Mode 0 gives the
 * settings repository, mode 1 gives the session observable, and any other mode gives the
 * preferences store.
 */
package app.colleagues

internal class StateAccessor(
    private val createTeamPresenter: CreateTeamsPresenter,
    private val mode: Int,
) : () -> Any {
    // The mode selects which dependency is provided by the injector.
    override fun invoke(): Any =
        when (mode) {
            0 -> {
                with(createTeamPresenter) {
                    injectorProvider.createSettingsRepository()
                }
            }
            1 -> {
                with(createTeamPresenter) {
                    injectorProvider.sessionObservable()
                }
            }
            else -> {
                with(createTeamPresenter) {
                    injectorProvider
                        .createPreferencesStore()
                }
            }
        }
}
