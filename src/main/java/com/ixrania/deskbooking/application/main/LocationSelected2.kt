/*
 * MainEvent for a chosen location that carries its workspace type and the selected workspace-type
 * ids, floors and attributes.
 */
package com.ixrania.deskbooking.application.main

import app.model.Location2
import app.model.WSType

data class LocationSelected2(
    val location: Location2,
    val wsType: WSType,
    val wsTypes: Collection<Int>,
    val floors: Collection<String>,
    val attributes: Collection<String>
) : MainEvent() {

    /**
     * This text names the class RbLocationSelected, not LocationSelected2.
     */
    override fun toString(): String =
        "RbLocationSelected(location=" + location + ", wsType=" + wsType + ", wsTypes=" + wsTypes +
            ", floors=" + floors + ", attributes=" + attributes + ")"
}
