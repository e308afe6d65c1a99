/*
 * Progress state holding a loading message, empty by default, and inheriting from BindingAdapters.
 */
package app.ui.state

import app.ui.binding.BindingAdapters

data class ShowProgressViewState(
    val loadingMsg: String = ""
) : BindingAdapters()
