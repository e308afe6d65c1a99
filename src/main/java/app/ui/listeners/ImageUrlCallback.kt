/*
 * Loads the content at a URL for the edit-booking presenter. It shows a progress message and
 * builds a Single from the ImageSource loader, imported as UriLoader, in mode 1. On failure it
 * resumes with FallbackFunction 2. Loading runs on IoScheduler, and on the main thread results go
 * to BookingCallback 9 and errors to RxCallbackAdapter 0.
 */
package app.ui.listeners

import io.reactivex.rxjava3.core.Single
import app.util.ImageSource as UriLoader
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.search.BookingCountryHandler
import app.util.BindingAdapters
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

/** Loads the image at the given URL for the edit-booking presenter. */
class ImageUrlCallback(val fragment: FragmentViewEditBooking) : BookingCountryHandler {

    override fun openDocument(imageUrl: String) {
        val presenter = fragment.s.a() as BookingEditPresenter
        // A load still held by imageSubscription blocks a second one, so repeated calls do not
        // stack requests.
        if (presenter.imageSubscription.isRunning) return
        val view = presenter.view as FragmentViewEditBooking?
        val context = presenter.appContext
        // The progress message appears only when a view is attached, but loading starts either
        // way.
        view?.showProgress(context.getString(2131952211), true)
        val created = Single.create(UriLoader(context, imageUrl, 1))
        val withFallback = created.onErrorResumeNext(FallbackFunction(2, presenter, imageUrl))
        val subscribed = withFallback.subscribeOn(IoScheduler.scheduler)
        val scheduler: Scheduler = MainScheduler.mainThread()
        val single = subscribed.observeOn(scheduler)
        // The observer is built before subscribing so it can be stored in imageSubscription
        // afterwards, which is what lets the isRunning check above see a load in progress.
        val observer = ConsumerSingleObserver<Any?>(
            BookingCallback(presenter, 9),
            RxCallbackAdapter(0, presenter, imageUrl),
        )
        single.subscribe(observer)
        presenter.imageSubscription.replace(observer)
    }
}
