package com.ixrania.deskbooking.application.main

import app.model.ProfileSectionsAndAttributes

/**
 * initialPreset is a set, so repeated values collapse, and it may contain null.
 */
data class AttributeOptionModel(
    val title: String,
    val attribute: ProfileSectionsAndAttributes,
    val initialPreset: Set<String?>
)
