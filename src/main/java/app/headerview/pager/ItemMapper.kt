/*
 * Function object that casts its single argument to the type chosen by kind and returns a derived
 * value: a display name, a numeric id, a flag, an option model or Unit. kind is fixed at
 * construction, so each instance always applies the same mapping. An argument of another type
 * fails with ClassCastException.
 */
package app.headerview.pager

import app.model.CountryOptionModel
import app.model.Country2
import app.model.DeskAttribute
import app.model.DeskAttributeOptionModel
import app.model.Floor2
import app.model.InviteeRecord
import app.model.LocationOptionModel
import app.model.Location2
import app.model.RoomCountryOptionModel
import app.model.RoomLocationOptionModel
import app.model.Room
import app.model.RoomUnavailabilities
import app.model.SearchableAttribute
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.condeco.storage.realm.DBLocation
import java.util.TimeZone

/**
 * Applies one of several item mappings, selected by [kind].
 */
class ItemMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? { return when(kind) {
        // A RoomUnavailabilities without a room maps to an empty string.
        0 -> (p1 as RoomUnavailabilities).room?.name ?: ""
        1 -> (p1 as Location2).name
        2 -> (p1 as Country2).name
        // Kinds 3 to 5 and kind 16 only check the argument's type and return Unit.
        3 -> (p1 as Triple<*, *, *>).let { Unit }
        4 -> (p1 as Triple<*, *, *>).let { Unit }
        5 -> (p1 as Triple<*, *, *>).let { Unit }
        // The text after the last underscore of the id becomes the number, so "loc_42" gives 42.
        // An unparsable tail gives -1, and a null location gives 0.
        6 -> (p1 as Location2?)?.let { try { it.id.split('_').last().toInt() } catch (e: Exception) {-1} } ?: 0
        7 -> (p1 as Floor2?)?.floorNum ?: 0
        8 -> (p1 as SearchableAttribute?)?.id?.toInt() ?: 0
        // True for any non-null room.
        9 -> (p1 as Room?) != null
        10 -> (p1 as Int).toString()
        // A missing country becomes id -1 with an empty name. An unknown timezone id yields GMT,
        // as TimeZone.getTimeZone does.
        11 -> (p1 as DBLocation).let { Location(try { it.id.split('_').last().toInt() } catch (e: Exception) {-1}, it.name, TimeZone.getTimeZone(it.timezone), Country(it.country?.id?.toInt() ?: -1, it.country?.name ?: ""), "", "", false, it.assetURL) }
        // Kinds 12, 13 and 15, and every unlisted kind including negative ones, return the
        // DeskAttribute name.
        12 -> (p1 as DeskAttribute).name
        13 -> (p1 as DeskAttribute).name
        14 -> (p1 as DeskAttribute).let { DeskAttributeOptionModel(it.name, it) }
        15 -> (p1 as DeskAttribute).name
        16 -> (p1 as Void?).let { Unit }
        // Option models are created with their flag set to false. Kinds 25 to 28 repeat the models
        // of kinds 20, 17, 18 and 19.
        17 -> (p1 as Location2).let { RoomLocationOptionModel(false, it.name ?: "", it) }
        18 -> (p1 as Country2).let { RoomCountryOptionModel(false, it.name ?: "", it) }
        19 -> (p1 as Location).let { LocationOptionModel(false, it.name, it) }
        20 -> (p1 as Country).let { CountryOptionModel(false, it.name, it) }
        // Kinds 21 to 23 each test for one invitation status.
        21 -> (p1 as InviteeRecord).invitationStatus == com.ixrania.condeco.domain.model.TeamInvitationStatus.Declined
        22 -> (p1 as InviteeRecord).invitationStatus == TeamInvitationStatus.NotResponded
        23 -> (p1 as InviteeRecord).invitationStatus == TeamInvitationStatus.Accepted
        // First name "jo" and last name "lee" give "JO LEE".
        24 -> "${(p1 as InviteeRecord).firstName} ${(p1 as InviteeRecord).lastName}".uppercase()
        25 -> (p1 as Country).let { CountryOptionModel(false, it.name, it) }
        26 -> (p1 as Location2).let { RoomLocationOptionModel(false, it.name ?: "", it) }
        27 -> (p1 as Country2).let { RoomCountryOptionModel(false, it.name ?: "", it) }
        28 -> (p1 as Location).let { LocationOptionModel(false, it.name, it) }
        else -> (p1 as DeskAttribute).name
    } }
}
