package app.colleague

import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague

/**
 * The colleagues found for the search text, as the find-colleague list shows them.
 */
data class FindColleaguesViewState(val listColleagues: List<Colleague> = emptyList()) : ScreenMarker
