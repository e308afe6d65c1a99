package com.ixrania.deskbooking.application.main

import app.booking2.AppComponent
import app.ui.state.OnFindDesksClicked
import dialogue.DialogueHost
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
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
        else -> null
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
