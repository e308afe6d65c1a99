package mvp

/**
 * A view that a presenter renders to.
 */
interface MvpView
