/*
 * A function object that builds a holder for presenter.disposables. Whatever the data value, each
 * call reads presenter.state and returns a new DisposableHolder wrapping the presenter's
 * disposables.
 */
package app.startup

import rx.DisposableHolder

class StatePresenterFactory(private val presenter: AndroidStartupPresenter, private val data: Int) : () -> Any {
    /**
     * Every invocation makes a fresh holder, so two calls give two distinct holders around the
     * same presenter.disposables. The result is typed Any, so callers cast it, as
     * StartupStateAction does with DisposableHolder.
     */
    override fun invoke(): Any {
        return when (data) {
            0 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            1 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            2 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            3 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            4 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            5 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            6 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            7 -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
            else -> {
                presenter.state
                
                DisposableHolder(presenter.disposables)
            }
        }
    }
}
