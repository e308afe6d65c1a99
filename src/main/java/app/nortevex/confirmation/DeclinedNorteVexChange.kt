package app.nortevex.confirmation

import app.model.NorteVexRecords

/**
 * Carries only records and workspace count, without the desk that AcceptNorteVexChange has.
 */
data class DeclinedNorteVexChange(
    val norteVexRecords: NorteVexRecords,
    val selectedWorkspaceCount: Int
) : NorteVexAction()
