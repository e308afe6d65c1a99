package com.ixrania.condeco.domain

/** The floor plan of a floor goes by the floor's id (the who-is-in requests send it so). */
val Floor.floorPlanId: Int get() = id
