/*
 * Index-keyed () -> Any? factory for AndroidMainPresenter. For index 0, 1 or any other value,
 * every call returns a new DisposableHolder over the presenter's disposables.
 */
package com.ixrania.deskbooking.application.main

import rx.DisposableHolder

class SecondaryPresenterFactory(
    private val presenter: AndroidMainPresenter,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> DisposableHolder(presenter.disposables)
            1 -> DisposableHolder(presenter.disposables)
            else -> DisposableHolder(presenter.disposables)
        }
    }
}
