package app.ui.state

import app.util.BindingAdapters

/**
 * Progress state whose loadingMsg may be left at its empty default.
 */
data class ShowProgressViewState(
    val loadingMsg: String = ""
) : BindingAdapters()
