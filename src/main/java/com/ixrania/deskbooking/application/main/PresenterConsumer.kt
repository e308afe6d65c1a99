package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.CancellationException

/**
 * The main presenter's consumers of its background loads (the start load, the geofence
 * registration): 28 takes the result, which leaves nothing to show; 29 takes the failure.
 */
class PresenterConsumer(val presenter: AndroidMainPresenter, val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            29 -> {
                val error = t as Throwable
                (presenter.view as MainActivity?)?.let {
                    // No network and cancellation are not shown; an expired session logs the user out.
                    when (error) {
                        is NoNetworkException, is CancellationException -> Unit
                        is SessionExpiredException -> it.logOut("PresenterConsumer MainActivity")
                        else -> it.showErrorMessage(error.localizedMessage
                            ?: presenter.context.getString(R.string.error_unknown, error.javaClass.simpleName))
                    }
                }
            }
            else -> Unit
        }
    }
}
