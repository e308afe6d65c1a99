package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType

internal data class NorteVexTypeSelected(val workSpaceType: WorkSpaceType, val isExpanded: Boolean) : MainEvent() {
    /**
     * Shorthand that fixes workSpaceType to NorteVex; only the expanded flag varies.
     */
    constructor(isExpanded: Boolean) : this(WorkSpaceType.NorteVex, isExpanded)
}
