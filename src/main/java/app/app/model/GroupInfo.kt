package app.model

import com.ixrania.condeco.domain.Group

/**
 * Not Parcelable, unlike its settings; floors elements read as Any?.
 */
data class GroupInfo(
    val group: Group,
    val settings: GroupDeskSettings,
    val floors: Collection<*>
)
