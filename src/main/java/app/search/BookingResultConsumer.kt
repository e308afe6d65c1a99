/*
 * Handles results and errors of create-booking requests for one room, using the constructor's type
 * code to pick a branch. Success types 0, 2 and 7 receive a pair of optional system settings and
 * an edit flag and open the title dialog. Error types 1, 3, 4, 5 and 8 and above log the failure
 * and reset the view. Type 6 takes an image Uri and starts loading it, with imageSubscription
 * preventing a second load while one is running. Every branch clears the subscription that
 * produced its result before it touches the view.
 */
package app.search

import io.reactivex.rxjava3.core.Single
import android.net.Uri
import callbacks.ActivityCallback
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.logging.AppLogger
import app.model.Room
import app.model.SystemSettings2
import schedulers.AppSchedulers
import schedulers.UiSchedulers

class BookingResultConsumer(val presenter: CreateBookingPresenter, val room : Room, val type : Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (type) {
            0 -> onResult(o as Pair<*, *>)
            1 -> onError(o as Throwable)
            2 -> onResult(o as Pair<*, *>)
            3 -> onError(o as Throwable)
            4 -> onError(o as Throwable)
            5 -> onError(o as Throwable)
            6 -> {
                val uri = o as Uri
                presenter.floorSubscription.set(null)
                // Nothing else happens if no view is attached.
                presenter.view?.let {
                    val booking = it as FragmentCreateBooking
                    booking.showProgress("", false)
                    // The load is skipped when the fragment already has a view tagged "image",
                    // when a load is still active, or when the fragment has no activity.
                    if (!booking.isTaggedView("image")) {
                        val subscription = booking.imageSubscription
                        if (!subscription.isActive()) {
                            val activity = booking.activity
                            if (activity != null) {
                                // The Uri is read on the io scheduler and delivered on the main
                                // thread to ActivityCallback, with errors going to
                                // FragmentErrorConsumer.
                                val source = Single.fromCallable(UriCallable(uri, 0))
                                        .subscribeOn(AppSchedulers.io)
                                val single = source.observeOn(UiSchedulers.main())
                                val observer = ConsumerSingleObserver(ActivityCallback(2, booking, activity),
                                        FragmentErrorConsumer(booking, 2))
                                single.subscribe(observer)
                                // Storing the observer makes isActive true, so repeated Uris are
                                // ignored until this load ends.
                                subscription.set(observer)
                            }
                        }
                    }
                }
            }
            7 -> onResult(o as Pair<*, *>)
            else -> onError(o as Throwable)
        }
    }

    /**
     * Types 1 and 3 reopen the title dialog with both flags false; types 4 and 5 report a failed
     * favourite with a toast; any other type also hides the progress indicator first.
     */
    fun onError(e : Throwable){
        when (type) {
            1 -> {
                presenter.searchSubscriptions.set(null)
                (presenter.view as FragmentCreateBooking?)?.showTitleDialog(false, false, room.favoured, room.managed, room)
                AppLogger.error("AndroidCreateBookingPresenter", "Failed to retrieve system settings from realm.",  e)
            }
            3 ->{
                presenter.searchSubscriptions.set(null)
                (presenter.view as FragmentCreateBooking?)?.showTitleDialog(false, false, room.favoured, room.managed, room)
                AppLogger.error("AndroidCreateBookingPresenter", "Failed to retrieve system settings from realm.",  e)
            }
            4 ->{
                presenter.searchSubscriptions.set(null)
                AppLogger.error("AndroidCreateBookingPresenter", "Failed to favourite room $room",  e)
                (presenter.view as FragmentCreateBooking?)?.showToast(presenter.context.getString(2131952025))
            }
            5 ->{
                presenter.searchSubscriptions.set(null)
                AppLogger.error("AndroidCreateBookingPresenter", "Failed to favourite room $room",  e)
                (presenter.view as FragmentCreateBooking?)?.showToast(presenter.context.getString(2131952025))
            }
            else -> {
                presenter.searchSubscriptions.set(null)
                (presenter.view as FragmentCreateBooking?)?.apply {
                    showProgress("", false)
                    showTitleDialog(false, false, room.favoured, room.managed, room)
                }
                AppLogger.error("AndroidCreateBookingPresenter", "Failed to retrieve system settings from realm.",  e)
            }
        }

    }

    /**
     * The first dialog flag is the inverse of meetingTitleRequired, so a setting that requires a
     * title gives false; with no setting present it is false as well.
     */
    fun onResult(p : Pair<*,*>){
        when (type) {
            0 -> {
                val (setting, isEdit) = p
                setting as Optional<*>
                isEdit as Boolean
                presenter.searchSubscriptions.set(null)
                (presenter.view as FragmentCreateBooking?)?.let {
                    if (setting.isPresent) {
                        it.showTitleDialog(!(setting.get() as SystemSettings2).meetingTitleRequired, isEdit, room.favoured, room.managed, room)
                    } else {
                        it.showTitleDialog(false, isEdit, room.favoured, room.managed, room)
                    }
                }
            }
            2 -> {
                val (setting, isEdit) = p
                setting as Optional<*>
                isEdit as Boolean
                presenter.searchSubscriptions.set(null)
                (presenter.view as FragmentCreateBooking?)?.let {
                    if (setting.isPresent) {
                        it.showTitleDialog(!(setting.get() as SystemSettings2).meetingTitleRequired, isEdit, room.favoured, room.managed, room)
                    } else {
                        it.showTitleDialog(false, isEdit, room.favoured, room.managed, room)
                    }
                }
            }
            else -> {
                val  (setting, isEdit) = p
                setting as   Optional<*>
                isEdit as Boolean
                presenter.searchSubscriptions.set(null)
                (presenter.view as FragmentCreateBooking?)?.apply {
                    showProgress("", false)
                    if (setting.isPresent) {
                        showTitleDialog(!(setting.get() as SystemSettings2).meetingTitleRequired, isEdit, room.favoured, room.managed, room)
                    } else {
                        showTitleDialog(false, isEdit, room.favoured, room.managed, room)
                    }
                }
            }
        }
    }

}
