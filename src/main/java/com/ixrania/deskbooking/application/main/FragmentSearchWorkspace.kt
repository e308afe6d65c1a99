package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking2.AppComponent
import app.listeners.choice.CheckedListener
import com.ixrania.deskbooking.R
import app.ui.state.OnFindDesksClicked
import dialogue.DialogueHost
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import dependencies.ActivityHost
import utils.FragmentFinder
import com.ixrania.condeco.application.TiFragmentBase
import mvp.MvpView
import rx.DisposableHolder
import kotlin.reflect.KClass

/**
 * The workspace search screen: its presenter takes the search form's events and runs the search.
 */
class FragmentSearchWorkspace : TiFragmentBase<SearchWorkspacePresenter, FragmentSearchWorkspace>(), MvpView, DialogueHost {

    /** Handles this screen's dialogue results; the colleague search reaches the screen through it. */
    val dialogueResultHandler = DialogueResultHandler(this, 1)

    /** The running result list diff; cleared once the diff is handed to the adapter. */
    val diffJob = lazy { DisposableHolder(disposables) }

    /** The app's dependencies, from which FragmentSearchWorkspaceFactory makes the view model factory. */
    val dependencies = lazy { AppComponent.get() }

    /** Whether a search is running; a cancelled search ends it. */
    var isSearching = false
        private set

    override fun resolve(forType: KClass<*>): Any? = when (forType) {
        BookingDialogueListener::class, BookingDialogueCancelListener::class, ColleagueBookingHolder::class -> dialogueResultHandler
        BookingTypeSelector::class -> BookingTypeSelector(this)
        AttributeSelectionCallback::class -> AttributeSelectionCallback(this)
        CheckedListener::class -> ChoiceSelectionListener(this, 1)
        CalendarFragmentKey::class -> CalendarCallback(1, this)
        else -> null
    }

    /**
     * The search form: its find-desks button starts the search; its attributes button opens the attribute choice; its
     * team-day button searches desks for the team; its book-for button the choice of whom to book for; its floor button the floor choice; its date button the calendar; its country and location buttons their choices; its room button the room search. The colleague
     * search opens over the form (its root is the content).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view_find_workspace, container, false).also { view ->
            view.findViewById<View>(R.id.find_desks_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 8))
            view.findViewById<View>(R.id.select_attributes_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 2))
            view.findViewById<View>(R.id.find_desks_for_team_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 7))
            view.findViewById<View>(R.id.book_for_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 5))
            view.findViewById<View>(R.id.select_floor_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 13))
            view.findViewById<View>(R.id.select_date_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 12))
            view.findViewById<View>(R.id.select_country_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 0))
            view.findViewById<View>(R.id.select_location_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 1))
            view.findViewById<View>(R.id.search_room_button)?.setOnClickListener(WorkspaceSearchClickListener(this, 10))
        }

    /** Shown to the user (its tab chosen), the screen puts its tab's word on the toolbar, as the other tabs' screens put theirs. */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded) FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity))?.setToolbarTitle(getString(R.string.nav_tab_desk_booking))
    }

    override fun createPresenter(): SearchWorkspacePresenter =
        SearchWorkspacePresenter(requireContext().applicationContext, AppComponent.get())

    fun onSearchCancelled(cancelled: Boolean) {
        isSearching = !cancelled
    }

    /** The find-desks buttons: the presenter searches desks for the form's choices. */
    fun handleAction() {
        presenterProvider.get().dispatch(OnFindDesksClicked.INSTANCE)
    }
}
