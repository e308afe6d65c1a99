package com.ixrania.deskbooking.application.main

import app.model.ProfileSectionsAndAttributes
import app.model.SearchableAttributes

/**
 * initialPreset is a set, so repeated values collapse.
 */
data class AttributeOptionModel(
    val title: String,
    val attribute: ProfileSectionsAndAttributes,
    val initialPreset: Set<SearchableAttributes>
)
