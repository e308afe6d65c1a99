/*
 * Pairs one country with the location infos listed under it.
 */
package app.model

import com.ixrania.condeco.domain.Country

data class CountryInfo(val country: Country, val locationInfos: Collection<LocationInfo>)
