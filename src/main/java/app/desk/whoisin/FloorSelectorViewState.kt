/*
 * Carries a location, its GroupInfo collection and an initial Floor as one d_2 view state.
 */
package app.desk.whoisin

import com.bumptech.glide.d_2
import app.model.GroupInfo
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location

data class FloorSelectorViewState(
    val location: Location,
    val groupInfoList: Collection<GroupInfo>,
    val initialPreset: Floor
) : d_2()
