/*
 * Turns events into colleague searches for the find-colleagues presenter. In search mode a query
 * string sets the view loading and runs `searchColleagues` on the IO scheduler. The result is
 * delivered on the main scheduler to the find-colleagues consumers. In any other mode the value is
 * taken as an error and the loading holder is replaced with null.
 */
package app.colleague

import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import schedulers.IoScheduler
import schedulers.MainScheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
class SearchConsumer(
    private val fragment: FragmentFindColleagues,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (mode) {
            SEARCH_MODE -> {
                val searchQuery = o as String
                fragment.presenter.run {
                    (view as FragmentFindColleagues?)?.setLoading(true)

                    // The search runs on the IO scheduler, and its result and error are then moved
                    // to the main scheduler before the consumers see them.
                    val subscribedSingle = userRepository.searchColleagues(searchQuery)
                        .subscribeOn(IoScheduler.scheduler)
                    val scheduler = MainScheduler.get()
                    val single: Single<Any> = subscribedSingle.observeOn(scheduler)
                    // Mode 1 receives the result, mode 2 the error
                    val observer = ConsumerSingleObserver<Any>(
                        FindColleaguesConsumer(this, 1),
                        FindColleaguesConsumer(this, 2)
                    )
                    // Adding the observer to the presenter's disposables means that disposing them
                    // cancels a search still in flight.
                    single.subscribe(observer)
                    disposables.add(observer)
                }
            }
            else -> {
                // Any mode other than search casts the value to `Throwable`.
                val error = o as Throwable
                fragment.loadingHolder.replace(null)
            }
        }
    }

    companion object {
        private const val SEARCH_MODE = 0
    }
}
