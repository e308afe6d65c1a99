package app.nortevex.confirmation

import net.grandcentrix.thirtyinch.TiPresenter

/**
 * Base of the team-day confirmation screen's presenter.
 */
abstract class ConfirmationPresenterBase : TiPresenter<ConfirmationView>()
