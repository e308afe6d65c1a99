/*
 * Initial choices for a search where only the country is required; location, workspace type, group
 * and floor default to the empty values from SampleData when omitted.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import app.model.SampleData
import app.model.WSType2

data class PreSelectOptions(
        val country: Country,
        val location: Location = SampleData.emptyLocation,
        val wsType: WSType2 = SampleData.emptyBuilding,
        val group: Group = SampleData.emptyGroup,
        val floor: Floor = SampleData.emptyFloor
)
