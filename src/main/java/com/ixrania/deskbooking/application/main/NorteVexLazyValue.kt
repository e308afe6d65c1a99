package com.ixrania.deskbooking.application.main

import rx.DisposableHolder

/**
 * Builds a team day floor plan job holder on first use: kind 0 the floor plan load, kept with the
 * view's disposables; any other kind a team day request, kept with the presenter's.
 */
class NorteVexLazyValue(
    private val presenter: DeskBookingPresenter,
    private val kind: Int
) : () -> DisposableHolder {
    override fun invoke(): DisposableHolder =
        DisposableHolder(if (kind == 0) presenter.viewDisposables else presenter.disposables)
}
