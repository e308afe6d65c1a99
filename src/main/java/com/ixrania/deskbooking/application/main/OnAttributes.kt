package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model

/**
 * As sets, each profile section and attribute appears at most once.
 */
internal data class OnAttributes(val profileSections: Set<ProfileSection>, val attributes: Set<Model.Attribute>): MainEvent()
