package com.ixrania.deskbooking.application.main

/**
 * Pairs the offered attributes with the preset applied when the options first open.
 */
data class RoomAttributeOptionModel(
    val attributes: Collection<*>,
    val initialPreset: Set<*>
)
