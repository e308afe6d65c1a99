package com.ixrania.deskbooking.application.main

import rx.DisposableBag

/**
 * Lazy initialiser that owns no state: kind 7 gives a screen its own DisposableBag. No other kind
 * is ever read by its callers.
 */
class ConfirmationPresenterFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> DisposableBag()
        else -> throw IllegalStateException("Nothing is provided for kind $kind")
    }
}
