package com.ixrania.deskbooking.application.main

import app.model.DeskAttribute

/** The attributes offered, those picked, and those just loaded for the workspace type. */
data class AttributeFilterResult(
    val attributes: List<DeskAttribute>,
    val selected: List<DeskAttribute>,
    val loaded: Collection<*>
)
