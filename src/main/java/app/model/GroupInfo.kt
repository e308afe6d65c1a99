package app.model

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group

/**
 * Not Parcelable, unlike its settings.
 */
data class GroupInfo(
    val group: Group,
    val settings: GroupDeskSettings,
    val floors: Collection<Floor>
)
