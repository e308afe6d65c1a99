/*
 * UI event carrying the colleague that was selected.
 */
package app.ui.state

import com.ixrania.condeco.domain.Colleague

data class OnColleagueSelected(val colleague: Colleague) : UiEvent()
