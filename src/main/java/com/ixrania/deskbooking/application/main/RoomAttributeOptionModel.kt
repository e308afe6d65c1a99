/*
 * Pairs a collection of searchable attributes with an initial preset set.
 */
package com.ixrania.deskbooking.application.main

import app.model.SearchableAttribute
data class RoomAttributeOptionModel(
    val attributes: Collection<SearchableAttribute>,
    val initialPreset: Set<SearchableAttribute>
)
