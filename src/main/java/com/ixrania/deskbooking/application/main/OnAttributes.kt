/*
 * Main event that carries profile sections and desk attributes, both given as sets rather than
 * lists.
 */
package com.ixrania.deskbooking.application.main

import app.model.DeskAttribute
import app.model.ProfileSectionsAndAttributes as ProfileSection
import com.ixrania.condeco.domain.Model

internal data class OnAttributes(val profileSections: Set<ProfileSection>, val attributes: Set<DeskAttribute>): MainEvent()
