package app.model

/**
 * One workspace type of a location with its groups.
 */
data class WSTypeInfo(val wsType: WSType2, val groupsInfo: Collection<GroupInfo>)
