/*
 * Supplies the value chosen by kind each time get is called. Kind 0 returns the module's cached
 * session observable, and if none is cached it builds a shared one that runs TaskCallable kind 0
 * on the IO scheduler. Kinds 1 and 2 hand back the injector itself, cast to Int or Bookings, and
 * the higher kinds return a subject held by a view state.
 */
package app.booking2

import com.ixrania.deskbooking.application.main.BookDeskFloorPlanViewState
import com.ixrania.deskbooking.application.main.BookDeskNearByColleagueViewState
import com.ixrania.deskbooking.application.main.BookDeskSearchResultViewState
import com.ixrania.deskbooking.application.main.BookRoomResultViewState
import com.ixrania.deskbooking.application.main.DeleteBookingViewState
import com.ixrania.deskbooking.application.main.PullToRefreshBookingViewState
import com.ixrania.deskbooking.application.main.ReleaseBookingViewState
import com.ixrania.deskbooking.application.main.SelfCertificationMainViewState
import com.ixrania.deskbooking.application.main.SendInvitesViewState
import com.ixrania.deskbooking.application.main.ShowNorteVexFloorPlanViewState
import com.ixrania.deskbooking.application.main.NorteVexAcceptViewState2
import com.ixrania.deskbooking.application.main.NorteVexDeclinedViewState2
import com.ixrania.deskbooking.application.main.NorteVexDeleteViewState2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import java.util.concurrent.Callable
import model.Bookings
import schedulers.IoScheduler

class ViewStateSupplier(val injector: Any, val kind: Int) : Supplier<Any?> {
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val module = injector as ServiceModule
                // cachedValue may already hold an observable from an earlier call, or the
                // Observable.just that TaskCallable kind 0 stores once the session has loaded.
                var observable: Observable<*>? = module.cachedValue.get()
                if (observable == null) {
                    // share makes every subscriber use one run of the load, and subscribeOn moves
                    // that run onto the IO scheduler.
                    observable = Observable.fromCallable(TaskCallable(module, 0) as Callable<Any>).subscribeOn(IoScheduler.instance).share()
                    val cachedValue = module.cachedValue
                    // Publish the new observable only if no other thread has set one yet
                    do {
                        if (cachedValue.compareAndSet(null, observable)) {
                            return observable
                        }
                    } while (cachedValue.get() == null)
                    // Reached only when another thread stored an observable first; that one is
                    // returned, and the one built here is dropped without ever being subscribed.
                    observable = cachedValue.get()
                }
                observable
            }
            // For kinds 1 and 2 the supplier acts as a constant, returning the same injector value
            // on every call.
            1 -> injector as Int
            2 -> injector as Bookings
            // Kinds 3 to 14 return a view state's completion subject; any higher kind casts to
            // NorteVexDeleteViewState2.
            3 -> (injector as ShowNorteVexFloorPlanViewState).bookingViewed
            4 -> (injector as ReleaseBookingViewState).bookingRelease
            5 -> (injector as BookRoomResultViewState).roomBooked
            6 -> (injector as SelfCertificationMainViewState).selfCertificationSubject
            7 -> (injector as BookDeskSearchResultViewState).deskBooked
            8 -> (injector as BookDeskNearByColleagueViewState).deskBooked
            9 -> (injector as BookDeskFloorPlanViewState).bookingViewed
            10 -> (injector as PullToRefreshBookingViewState).bookingPullToRefresh
            11 -> (injector as NorteVexAcceptViewState2).norteVexAccept
            12 -> (injector as SendInvitesViewState).sendInviteSubject
            13 -> (injector as NorteVexDeclinedViewState2).data
            14 -> (injector as DeleteBookingViewState).bookingDelete
            else -> (injector as NorteVexDeleteViewState2).norteVexDeleted
        }
    }
}
