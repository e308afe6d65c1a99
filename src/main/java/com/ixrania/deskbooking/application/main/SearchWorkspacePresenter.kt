package com.ixrania.deskbooking.application.main

import android.content.Context
import app.booking.LocationRepository
import app.booking2.Injector
import app.ui.state.UiEvent
import io.reactivex.rxjava3.subjects.PublishSubject
import mvp.BasePresenter

/**
 * Presenter of the workspace search screen: takes the screen's events (dispatch, onAction) on one
 * subject and holds the repositories that the search steps read.
 */
class SearchWorkspacePresenter(
    val context: Context,
    val injector: Injector
) : BasePresenter<FragmentSearchWorkspace>() {

    /** Team reservations and settings (MultiStepFunction's single reservation step). */
    val service = injector.createSettingsRepository()

    /** Stored and remote bookings (MultiStepFunction's group bookings step). */
    val repository = injector.createPreferencesStore()

    /** Workspace searches and room availabilities, made on first use (AvailabilityFilter). */
    val workspaceSearchRepository = lazy { injector.createBookingRepository() }

    /** The stored system settings. */
    val systemSettingsRepository = lazy { injector.createReleaseRepository() }

    /** Stored locations (ResultMapper's location step). */
    val cacheSource = lazy { LocationRepository(context, injector.cache) }

    /** Every event of the screen, in the order the view sent them. */
    val viewEvents: PublishSubject<UiEvent> = PublishSubject.create()

    fun dispatch(action: UiEvent) {
        viewEvents.onNext(action)
    }

    /** The same call as dispatch, as the pickers and attribute rows make it. */
    fun onAction(action: UiEvent) = dispatch(action)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
