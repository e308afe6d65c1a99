/*
 * Serves several roles chosen by mode: mode 0 maps a desk search error, mode 1 optionally renews
 * the session as a Completable, and any other mode pairs a desk list with a Location and flag. The
 * same object also acts as a Cancellable for an ActionBarContextView, where mode doubles as the
 * visibility set when finishing and flag records cancellation. cancel, release and finish
 * therefore need target to be an ActionBarContextView.
 */
package com.ixrania.condeco.remote.okhttp3

import io.reactivex.rxjava3.functions.Supplier
import app.prefs.AppPreferences
import app.session.BookingRepository
import app.session.BooleanIgnoreCompletable
import app.session.SessionFlowableSupplier
import app.tasks.Cancellable

import androidx.appcompat.widget.ActionBarContextView

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SessionExpiredException

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import retrofit2.HttpException

/**
 * Shared handler: [mode] selects what [apply] does, and also holds the final visibility
 * applied to an [ActionBarContextView] when used as an animation listener.
 */
class SearchErrorHandler : Function<Any, Any>, Cancellable {

    /**
     * finish passes this value straight to the view's visibility, so in that role it holds a View
     * visibility constant.
     */
    var mode: Int = 0
    var target: Any? = null
    var flag: Boolean = false

    /**
     * Selects mode 2, so apply emits a Triple of the input list, this location and flag.
     */
    constructor(location: Location, flag: Boolean) {
        mode = 2
        target = location
        this.flag = flag
    }

    constructor(flag: Boolean, mode: Int, target: Any?) {
        this.mode = mode
        this.flag = flag
        this.target = target
    }

    constructor()

    override fun cancel() {
        flag = true
    }

    override fun apply(input: Any): Any {
        when (mode) {
            0 -> {
                val error = input as Throwable
                // flag picks the endpoint path and target must be the search parameter map; only
                // an HttpException whose check returns 401 becomes SessionExpiredException, whose
                // "Not authorised" prefix DeskSearchHandler tests for.
                return if (error is HttpException) {
                    val path = if (flag) "/MobileAPI/DeskBookingService.svc/DeskSearchByFeatures"
                    else "/MobileAPI/DeskBookingService.svc/Search"
                    val params = (target as Map<*, *>).toString()
                    if (androidx.datastore.preferences.protobuf.i_2.d(
                            error,
                            path,
                            params,
                            error.code().toString()
                        ) == 401
                    ) {
                        Single.error<Any>(SessionExpiredException("Not authorised to search for available desks"))
                    } else {
                        Single.error<Any>(error)
                    }
                } else {
                    Single.error<Any>(error)
                }
            }

            1 -> {
                input as AppPreferences
                // With flag false nothing is renewed and the Completable completes at once;
                // otherwise the first item or error from the deferred session stream decides the
                // outcome, and the repository wraps it with retrying.
                val completable: Completable = if (flag) {
                    val bookingRepository = target as BookingRepository
                    val sessionError = SessionExpiredException("")
                    val supplier = SessionFlowableSupplier(bookingRepository, sessionError, false, true)
                    val sessionFlowable =
                        Flowable.defer(supplier as Supplier<Flowable<Any>>)
                    val sessionSingle =
                        sessionFlowable.firstOrError()
                    val sessionCompletable = sessionSingle.flatMapCompletable(BooleanIgnoreCompletable as Function<Any, io.reactivex.rxjava3.core.CompletableSource>)
                    bookingRepository.toCompletableRetrying(sessionCompletable)
                } else {
                    Completable.complete()
                }
                return completable
            }

            else -> {
                val list = input as List<*>
                val location = target as Location
                return Observable.just(Triple(list, location, flag))
            }
        }
    }

    override fun release() {
        (target as ActionBarContextView).visibility = android.view.View.VISIBLE
        flag = false
    }

    override fun finish() {
        // Skipped after cancel, so a cancelled animation leaves the view as it is; release clears
        // the flag again.
        if (flag) {
            return
        }
        val view = target as ActionBarContextView
        view.clearAnimation()
        view.visibility = mode
    }
}
