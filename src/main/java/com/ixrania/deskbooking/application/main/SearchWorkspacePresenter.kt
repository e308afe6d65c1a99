package com.ixrania.deskbooking.application.main

import android.content.Context
import app.booking.LocationRepository
import app.booking2.Injector
import app.ui.state.SearchRoom
import app.ui.state.UiEvent
import app.model.Defaults
import app.model.DefaultSetting2
import com.google.common.base.Optional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.ixrania.condeco.domain.Model.SortBy
import java.util.Date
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

    /**
     * A room search opens the create-booking screen, where the rooms are searched and booked, on
     * the stored room placement (country, location, floor and its workspace type).
     */
    override fun onStart() {
        disposables.add(viewEvents.ofType(SearchRoom::class.java)
            .switchMap { injector.createTeamRepository().observeData().take(1) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stored ->
                val placement = (stored as Optional<DefaultSetting2>).or(Defaults.emptyPlacement)
                val floor = placement.floor ?: Defaults.minFloor
                val now = Date()
                (view?.activity as MainActivity?)?.showSearchResults(1, 0, 0, placement.country, floor, placement.location ?: Defaults.emptyLocation,
                    SortBy.Unspecified, floor.wsType, "", emptyList(), emptyList(), emptyList(), emptyList(), now, Date(now.time + 3600000), false)
            })
    }

    fun dispatch(action: UiEvent) {
        viewEvents.onNext(action)
    }

    /** The same call as dispatch, as the pickers and attribute rows make it. */
    fun onAction(action: UiEvent) = dispatch(action)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
