/*
 * Runs session actions through RxJava pipelines and pushes the resulting states into streams held
 * by a ServiceLocator, with one integer kind deciding what each instance does. As a Predicate,
 * test drops an action while its stream is loading, or is pending for the same date. As a
 * Function, apply starts repository work and returns an Observable that first emits a progress
 * change and then a result change, or an error change built by ErrorChangeMapper. As a Consumer,
 * accept sends even kinds to applyChange and odd kinds to onError, so kinds 0 and 1, 2 and 3, and
 * so on share one stream.
 */
package app.session

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.remote.okhttp3.SearchErrorHandler
import errors.ErrorChangeMapper
import state.IdleState
import state.LoadingState
import state.PendingState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Date

// kind selects the state stream and the pipeline step this instance serves
class StateActionHandler(private val stateHolder : ServiceLocator, private val kind: Int) :
    Predicate<Any>,
    Function<Any, Any>, Consumer<Any> {
    /**
     * Even kinds 0 to 8 each own one state stream, and any other kind falls to dayBookingsState. A
     * state is pushed only when it differs from prevState.value, so repeated identical changes do
     * not re-emit.
     */
    fun applyChange(change: Change) {
        val idle = IdleState(null)
        val loading = LoadingState
        when (kind) {
            // DownloadingCompleted carries its error into IdleState. For example,
            // DownloadingCompleted(null) from a finished sync gives IdleState(null), while
            // MessageViewState gives LoadingState, which test then reads.
            0 -> stateHolder.syncState().let { prevState ->
                val newState = when (change) {
                    is DownloadingCompleted -> IdleState(change.error)
                    is MessageViewState -> loading
                    else -> IdleState(null)
                }
                if (prevState.value != newState) stateHolder.syncState().onNext(newState)
            }

            2 -> stateHolder.bookingsState().let { prevState ->
                val newState = when (change) {
                    is DownloadingCompleted -> IdleState(change.error)
                    is MessageViewState -> loading
                    else -> IdleState(null)
                }
                if (prevState.value != newState) stateHolder.bookingsState().onNext(newState)
            }

            // Kinds 4 and 6 settle on IdleState(null) too.
            4 -> stateHolder.currentBookingsState().let { prevState ->
                val newState = when (change) {
                    is DownloadingCompleted -> IdleState(change.error)
                    is MessageViewState -> loading
                    else -> idle
                }
                if (prevState.value != newState) stateHolder.currentBookingsState().onNext(newState)
            }

            6 -> stateHolder.currentAgreementState().let { prevState ->
                val newState = when (change) {
                    is DownloadingCompleted -> IdleState(change.error)
                    is MessageViewState -> loading
                    else -> idle
                }
                if (prevState.value != newState) stateHolder.currentAgreementState().onNext(newState)
            }

            8 -> stateHolder.agreementState().let { prevState ->
                val newState = when (change) {
                    is DownloadingCompleted -> IdleState(change.error)
                    is MessageViewState -> loading
                    else -> IdleState(null)
                }
                if (prevState.value != newState) stateHolder.agreementState().onNext(newState)
            }

            else -> stateHolder.dayBookingsState().let { prevState ->
                val newState =
                    when (change) {
                        is DownloadingCompleted -> IdleState(change.error)
                        is Downloading -> PendingState(change.weekStartDate)
                        else -> IdleState(null)
                    }
                // Only this stream records Downloading, as PendingState of its week start date,
                // which isChangeNeeded compares to drop a repeat for that date. Here
                // MessageViewState falls to IdleState(null).
                if (prevState.value != newState) stateHolder.dayBookingsState().onNext(newState)
            }
        }
    }

    /**
     * An even-kind consumer must receive Change values and an odd-kind one Throwables; any other
     * value fails the cast with ClassCastException.
     */
    override fun accept(change: Any) {
        return when (kind) {
            0 -> applyChange(change as Change)
            1 -> onError(change as Throwable)
            2 -> applyChange(change as Change)
            3 -> onError(change as Throwable)
            4 -> applyChange(change as Change)
            5 -> onError(change as Throwable)
            6 -> applyChange(change as Change)
            7 -> onError(change as Throwable)
            8 -> applyChange(change as Change)
            9 -> onError(change as Throwable)
            10 -> applyChange(change as Change)
            else -> onError(change as Throwable)
        }
    }

    override fun apply(event: Any): Any {
        // Most pipelines emit MessageViewState first, so the stream shows LoadingState until the
        // result arrives.
        val tempo = MessageViewState
        return when (kind) {
            0 -> {
                val action = event as SyncAction
                val repository = stateHolder.repository
                val force = action.force
                // When com.bumptech.glide.c_2.l returns false for repository.context, the sync
                // fails at once with NoNetworkException. That error still passes through
                // ErrorChangeMapper(1), so subscribers get an error change, not a stream error.
                val completable: Completable = if (!com.bumptech.glide.c_2.l(repository.context)) {
                    Completable.error(NoNetworkException())
                } else {
                    // singleOrError takes the configuration as one item and fails if the
                    // observable completes empty or emits more than one item.
                    repository.observeConfiguration().singleOrError()
                        .flatMapCompletable(SearchErrorHandler(force, 1, repository) as Function<Any, Completable>)
                }
                // A completed sync becomes true and then a change through ResetResultMapper, so
                // subscribers see one progress change followed by one result change.
                completable.toSingleDefault(true)
                    .map(ResetResultMapper)
                    .onErrorReturn(ErrorChangeMapper(1))
                    .toObservable()
                    .startWith(Observable.just(tempo))
            }

            5 -> handleAction(event as DateAction)

            // Kinds 6 and 2 both pass the Location to selectSite and return its result.
            6 -> {
                val location = event as Location
                when(kind) {
                    2 -> stateHolder.repository.selectSite(location)
                    else -> stateHolder.repository.selectSite(location)
                }
            }

            2 -> {
                val location = event as Location
                when(kind) {
                    2 -> stateHolder.repository.selectSite(location)
                    else -> stateHolder.repository.selectSite(location)
                }
            }

            3 -> {
                event as Change
                // The incoming Change is only cast. One Date taken now is used both to refresh the
                // bookings and for BookingsRefresher with 0.
                Date().let { bookingsFor ->
                    stateHolder.repository.refreshBookings(bookingsFor)
                        .flatMap(BookingsRefresher(stateHolder, bookingsFor, 0))
                        .map(EventDiscardMapper)
                        .onErrorReturn(ErrorChangeMapper(3))
                        .toObservable()
                        .startWith(Observable.just(tempo))
                }
            }

            1 -> {
                val action = event as BookingAction
                val bookingFor = action.bookingFor
                // With a target colleague, that colleague's bookings are synced and completion is
                // mapped to true; without one, today's bookings are refreshed. Either result then
                // goes through NullStateMapper.
                val single = if (bookingFor != null) {
                    stateHolder.repository.syncBookings(bookingFor).toSingleDefault(true)
                } else stateHolder.repository.refreshBookings(Date())
                single.map(NullStateMapper)
                    .onErrorReturn(ErrorChangeMapper(2))
                    .toObservable()
                    .startWith(Observable.just(tempo))
            }

            4 -> {
                event as MessageViewState
                // The MessageViewState input is only cast, and the agreement is updated for the
                // current date.
                stateHolder.repository.updateSAgree(Date())
                    .map(DiscardToNullMapper)
                    .onErrorReturn(ErrorChangeMapper(4))
                    .toObservable()
                    .startWith(Observable.just(tempo))
            }

            else -> handleAction(event as DateAction)
        }
    }

    /**
     * An error is forwarded to a stream only when it has not already failed.
     */
    fun onError(change: Throwable) {
        // After a stream has errored, later states pushed by applyChange for it do not reach its
        // subscribers.
        when (kind) {
            1 -> if (!stateHolder.syncState().hasThrowable())
                stateHolder.syncState().onError(change)

            3 -> if (!stateHolder.bookingsState().hasThrowable())
                stateHolder.bookingsState().onError(change)

            5 -> if (!stateHolder.currentBookingsState().hasThrowable())
                stateHolder.currentBookingsState().onError(change)

            7 -> if (!stateHolder.currentAgreementState().hasThrowable())
                stateHolder.currentAgreementState().onError(change)

            9 -> if (!stateHolder.agreementState().hasThrowable())
                stateHolder.agreementState().onError(change)

            else -> if (!stateHolder.dayBookingsState().hasThrowable())
                stateHolder.dayBookingsState().onError(change)
        }
    }
    /**
     * For the default kinds, Downloading(date) is emitted first, and applyChange maps it to
     * PendingState(date).
     */
    fun handleAction(change: DateAction): Observable<*> {
        return when (kind) {
            // Kind 5 updates the agreement for the action's date and signals progress with
            // MessageViewState, not Downloading.
            5 -> stateHolder.repository.updateSAgree(change.date)
                .map(ResultDiscardMapper)
                .onErrorReturn(ErrorChangeMapper(5))
                .toObservable()
                .startWith(Observable.just(MessageViewState))

            else -> {
                val date = change.date
                // Bookings for the action's date are refreshed and then passed, with that same
                // date, to BookingsRefresher with 1, whereas apply's kind 3 passes 0.
                stateHolder.repository.refreshBookings(date)
                    .flatMap(BookingsRefresher(stateHolder, date, 1))
                    .map(EventToNullMapper)
                    .onErrorReturn(ErrorChangeMapper(6))
                    .toObservable()
                    .startWith(Observable.just(Downloading(date)))
            }
        }
    }

    /**
     * Kind 4 ignores the date and allows the action unless the agreement stream is loading. Other
     * kinds allow it unless the day stream is pending for exactly this date; for example, a second
     * action for a date still downloading returns false.
     */
    fun isChangeNeeded(change: DateAction): Boolean = when (kind) {
        4 -> stateHolder.agreementState().value
            .let { state -> state != LoadingState }

        else ->  stateHolder.dayBookingsState().value
            .let { state -> state != PendingState(change.date)
        }
    }

    /**
     * Returning false filters the action out, so an action arriving while its stream shows
     * LoadingState starts no second request. Each cast only checks the action type and throws
     * ClassCastException on any other type.
     */
    override fun test(change: Any): Boolean {
        val loading = LoadingState
        return when (kind) {
            0 -> {
                change as SyncAction
                stateHolder.syncState().value
                    .let { state -> state != loading }
            }

            1 -> {
                change as BookingAction
                stateHolder.bookingsState().value
                    .let { state -> state != loading }
            }

            2 -> {
                change as Change
                stateHolder.currentBookingsState().value
                    .let { state -> state != loading }
            }

            3 -> {
                change as MessageViewState
                stateHolder.currentAgreementState().value
                    .let { state -> state != loading }
            }

            4 -> isChangeNeeded(change as DateAction)

            else -> isChangeNeeded(change as DateAction)
        }
    }
}
