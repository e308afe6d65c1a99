/*
 * Converts each found room from a search reply into a Room, building its floor, workspace type and
 * location parents along the way. One mapper instance keeps caches of these parents keyed by their
 * derived ids. Rooms mapped by the same instance therefore share parent objects, and the first
 * room to create a parent fixes that parent's fields.
 */
package com.ixrania.condeco.remote.okhttp3

import app.common.AsyncUtils.countryKey
import app.common.AsyncUtils.locationKey
import app.common.AsyncUtils.wsTypeKey
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.Room
import app.model.WSType

/** Transforms a JsonFoundRoom converted from the response of a room search HTTP request into a Room. */
class FoundRoomMapper(applicationId: Int, val requiredAttributeIds: Collection<Int>) : com.google.common.base.Function<JsonFoundRoom, Room> {
    private val country = Country2(applicationId.toString(), null)
    private val locations = HashMap<String, Location2>()
    private val workspaceTypes = HashMap<String, WSType>()
    private val floors = HashMap<String, Floor2>()
    override fun apply(foundRoom: JsonFoundRoom): Room {
        // locationID takes precedence over locationId, and 0 is used when both are null.
        val locationIdForMapping = foundRoom.locationID ?: foundRoom.locationId ?: 0
        val locationId = countryKey(country, locationIdForMapping)
        val location = locations.getOrPut(locationId) {
            Location2(id = locationId,
                    name = null,
                    timeZone = null,
                    country = country,
                    assetURL = "")
        }
        // A missing wSTypeId maps to workspace type 0, both in this key and in the room's
        // wsTypeId.
        val workspaceTypeId = locationKey(location, foundRoom.wSTypeId ?: 0)
        val workspaceType = workspaceTypes.getOrPut(workspaceTypeId) {
            val workspaceTypeDescription = ""
            WSType(
                    id = workspaceTypeId,
                    name = workspaceTypeDescription,
                    isWorkplace = false,
                    location = location)
        }
        val floorId = wsTypeKey(workspaceType, foundRoom.floorNum)
        val floor = floors.getOrPut(floorId) {
            Floor2(id = floorId,
                    name = null,
                    floorNum = foundRoom.floorNum,
                    wsType = workspaceType)
        }
        // Room ids combine the floor id with resourceItemID, so the same resource number on
        // different floors yields different ids.
        val roomId = "${floor.id}_${foundRoom.resourceItemID}"
        // A missing selfManaged is treated as true, so managed below becomes false.
        val selfManaged = foundRoom.selfManaged ?: true
        val attributes = foundRoom.searchableAttributes?.map {
            it.attributeId
        } ?: listOf()
        // A missing available flag counts the room as available.
        val available = foundRoom.available ?: true
        // maxCapacity falls back to defaultCapacity, then 0. isBestMatch needs both lists to be
        // non-empty, so required ids 1 and 2 against attributes 1, 2, 3 give true, and no required
        // ids give false.
        return Room(id = roomId,
                favoured = false,
                recentlyBooked = false,
                available = available,
                managed = !selfManaged,
                name = foundRoom.name,
                capacity = foundRoom.defaultCapacity ?: 0,
                maxCapacity = foundRoom.maxCapacity ?: (foundRoom.defaultCapacity ?: 0),
                floor = floor,
                wsTypeId = foundRoom.wSTypeId ?: 0,
                isBestMatch = attributes.isNotEmpty() && requiredAttributeIds.isNotEmpty() && attributes.containsAll(requiredAttributeIds))
    }
}
