/*
 * Feeds a state view from two RxJava sources: an action subject while a view is attached, and the
 * injected state stream from start. State values become view states on the IO scheduler and are
 * rendered on the main thread.
 */
package com.ixrania.deskbooking.application.main

import app.booking2.Injector
import handlers.RxCallbacks
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref
import mvp.BasePresenter
import state.IdleState
import mvp.StateView
import rx.DisposableExtensions
import schedulers.UiSchedulers
import schedulers.WorkerSchedulers

/**
 * Presents the application state stream and the queued actions to its view.
 */
class AppStatePresenter(injector: Injector) : BasePresenter<StateView>() {
    val stateStream: Observable<Any> = injector.observeState()

    init {
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    }

    /**
     * A behavior subject replays its latest action to each new subscriber, so a reattached view
     * receives the last queued action.
     */
    val actionSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()

    override fun attachView(view: StateView) {
        super.attachView(view)
        val disposable = actionSubject
            .observeOn(UiSchedulers.main())
            .subscribe(RxCallbacks(this, 1))
        DisposableExtensions.addTo(viewDisposables, disposable)
    }

    override fun onStart() {
        super.onStart()
        // Holds the last rendered state, seeded with IdleState and shared with the renderer across
        // emissions.
        val lastState = Ref.ObjectRef<Any>()
        lastState.element = IdleState

        // switchMap drops the previous settings stream when new settings arrive, an error becomes
        // a final error state, and LoadingState(false) is emitted first.
        val stateChanges = stateStream
            .map(StateStreamFunctions.SETTINGS_MAPPER)
            .switchMap(SettingsSwitchMapper)
            .map(ViewStateMapper)
            .onErrorReturn(ErrorStateMapper)
            .startWith(Observable.just(LoadingState(false)))
            .subscribeOn(WorkerSchedulers.io)

        val disposable = Observable
            .merge(listOf(stateChanges))
            .observeOn(UiSchedulers.main())
            .subscribe(
                StateRenderer(lastState, this),
                StateStreamFunctions.ERROR_LOGGER,
            )
        DisposableExtensions.addTo(streamDisposables, disposable)
    }
}
