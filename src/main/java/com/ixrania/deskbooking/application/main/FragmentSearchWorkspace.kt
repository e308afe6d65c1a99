package com.ixrania.deskbooking.application.main

import app.booking2.AppComponent
import com.ixrania.condeco.application.TiFragmentBase
import mvp.MvpView
import rx.DisposableHolder

/**
 * The workspace search screen: its presenter takes the search form's events and runs the search.
 */
class FragmentSearchWorkspace : TiFragmentBase<SearchWorkspacePresenter, FragmentSearchWorkspace>(), MvpView {

    /** The running result list diff; cleared once the diff is handed to the adapter. */
    val diffJob = lazy { DisposableHolder(disposables) }

    /** Whether a search is running; a cancelled search ends it. */
    var isSearching = false
        private set

    override fun createPresenter(): SearchWorkspacePresenter =
        SearchWorkspacePresenter(requireContext().applicationContext, AppComponent.get())

    fun onSearchCancelled(cancelled: Boolean) {
        isSearching = !cancelled
    }
}
