/*
 * Pairs a domain location with a collection of work space type info.
 */
package app.model

import com.ixrania.condeco.domain.Location

data class LocationInfo(val location: Location, val wsTypeInfo: Collection<WSTypeInfo>)
