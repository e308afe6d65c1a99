package com.ixrania.deskbooking.application.main

import app.session.BookingRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import rx.DisposableHolder
import state.IdleState
import state.LoadingState
import sync.SyncRequest

/**
 * The bookings sync of the main screen: sync requests (eventSubject, a first one waiting) run in
 * syncSlot and their states and results reach refreshSubject, which the bookings screen follows.
 */
class BookingsSynchronizer(private val bookingRepository: BookingRepository, disposables: DisposableContainer) {
    val refreshSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    val syncSlot = lazy { DisposableHolder(disposables) }
    val eventSubject: BehaviorSubject<Any> = BehaviorSubject.createDefault(SyncRequest)

    /** True while a sync runs (its loading state is the last one given). */
    val isSyncing: Boolean get() = refreshSubject.value is LoadingState

    /** Loads the user's bookings from the server: loading, then idle. */
    fun sync(request: SyncRequest): Observable<Any> =
        bookingRepository.fetchAllBookings().ignoreElement().toObservable<Any>().startWithItem(LoadingState).concatWith(Observable.just(IdleState(null)))
}
