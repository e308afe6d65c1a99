/*
 * Filters room lists by a search key inside an RxJava chain. The input is Quadruple(key, rooms,
 * availableRooms, floor). The output reorders this to Quadruple(rooms, availableRooms,
 * normalizedKey, floor). Rooms are kept when their normalized name contains the key.
 */
package app.search

import app.model.Floor2
import app.model.Room
import app.model.RoomUnavailabilities
import app.support.normalize
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.RegexOption

object RoomFilter
    : Function<Any, Any> {

    override fun apply(input: Any): Any {
        val values = input as Model.Quadruple<*, *, *, *>
        val key = values.first as String
        val rooms = values.second as Collection<Any>
        val availableRooms = values.third as Collection<Any>
        val floor = values.fourth as Floor2

        val normalizedKey = key.normalize().lowercase(Locale.getDefault())

        // A key that is empty after normalizing passes both collections through unfiltered.
        if (normalizedKey.isEmpty()) {
            return Model.Quadruple(rooms, availableRooms, normalizedKey, floor)
        } else {
            // LITERAL makes characters such as "." or "(" match themselves, and find accepts the
            // key anywhere in the name, so "con" keeps a room named "Big Conference".
            val pattern = Regex(normalizedKey, setOf(RegexOption.IGNORE_CASE, RegexOption.LITERAL))
            val filteredRooms = rooms.filter { room ->
                pattern.find((room as Room).name.normalize()) != null
            }
            // Entries with a null room compare against an empty string, which a non-empty literal
            // key never matches, so they are dropped.
            val filteredAvailableRooms = availableRooms.filter { room ->
                pattern.find((room as RoomUnavailabilities).room?.name.orEmpty().normalize()) != null
            }

            return Model.Quadruple(filteredRooms, filteredAvailableRooms, normalizedKey, floor)
        }
    }
}
