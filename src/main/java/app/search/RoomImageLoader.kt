/*
 * Loads a room picture for the room info screen. The load needs a RoomInfoViewState with a room
 * and a floorSubscription container that is not disposed; otherwise it stops early. It shows a
 * loading message, builds the image on the IO scheduler and delivers it on the main scheduler. An
 * ImageErrorFallback first gets the chance to turn a failure into a result; the success then goes
 * to BookingResultConsumer (code 6) and remaining errors to ImageResultConsumer.
 */
package app.search

import com.ixrania.deskbooking.R
import app.image.ImageResultConsumer
import schedulers.MainScheduler
import app.search.CreateBookingView
import schedulers.IoScheduler
import app.support.CommonUtils
import app.util.ImageSource
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class RoomImageLoader(private val fragment: FragmentCreateBooking) : BookingCountryHandler {

    override fun openDocument(imageUrl: String) {

        val presenter = fragment.presenterProvider.get() as CreateBookingPresenter

        val roomInfoState = presenter.viewState as? RoomInfoViewState ?: return
        val room = roomInfoState.room ?: return

        val imageSubscription = presenter.floorSubscription
        // Returns before the progress message is shown, so a disposed container leaves the screen
        // unchanged.
        if (imageSubscription.isDisposed) return

        val view = presenter.view as CreateBookingView?
        val context = presenter.context
        if (view != null) {
            (view as FragmentCreateBooking).showProgress(context.getString(R.string.loading_picture), true)
        }

        val imageSingle = Single.create(ImageSource(context, imageUrl, 1))
            .onErrorResumeNext(ImageErrorFallback(presenter, imageUrl, 1))
        val single = imageSingle
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
        // ConsumerSingleObserver is both the subscriber and a Disposable, so the same object can
        // be stored in the container after subscribing.
        val observer = ConsumerSingleObserver(BookingResultConsumer(presenter, room, 6),
            ImageResultConsumer(1, presenter, imageUrl))
        single.subscribe(observer)
        // Stored after subscribe, replacing whatever the container held, so the presenter keeps a
        // handle on this image load.
        imageSubscription.replace(observer)
    }


}
