/*
 * Carries a chosen country, location and workspace type, plus the type, floor and attribute
 * collections, as a MainEvent with value equality across all six fields.
 */
package com.ixrania.deskbooking.application.main

import app.model.Country2
import app.model.Location2
import app.model.WSType
import app.support.CommonUtils

class CountrySelected2(
    val country: Country2,
    val location: Location2,
    val wsType: WSType,
    val wsTypes: Collection<Any?>,
    val floors: Collection<Any?>,
    val attributes: Collection<Any?>
) : MainEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountrySelected2) return false
        return country == other.country &&
                location == other.location &&
                wsType == other.wsType &&
                wsTypes == other.wsTypes &&
                floors == other.floors &&
                attributes == other.attributes
    }

    /**
     * All six fields feed the hash, as in equals; attributes is added last without another 31
     * multiplier.
     */
    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + wsType.hashCode()
        result = CommonUtils.combineHashCollection(wsTypes, 31 * result, 31)
        result = CommonUtils.combineHashCollection(floors, result, 31)
        result = attributes.hashCode() + result
        return result
    }

    override fun toString(): String {
        // Log output uses the label RbCountrySelected rather than the class name.
        return "RbCountrySelected(country=$country, location=$location, wsType=$wsType, wsTypes=$wsTypes, floors=$floors, attributes=$attributes)"
    }
}
