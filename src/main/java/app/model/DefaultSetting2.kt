/*
 * Pairs a required country with an optional location and floor, both null unless given.
 */
package app.model

data class DefaultSetting2(
        val country: Country2,
        val location: Location2? = null,
        val floor: Floor2? = null) {

    override fun toString(): String = "DefaultSetting(country=$country, location=$location, floor=$floor)"
}
