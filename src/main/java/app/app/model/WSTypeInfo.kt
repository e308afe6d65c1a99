package app.model

/**
 * groupsInfo elements read as Any?, so callers must check types first.
 */
data class WSTypeInfo(val wsType: WSType, val groupsInfo: Collection<*>)
