package app.search

import app.model.Floor2
import app.model.Room
import app.model.RoomUnavailabilities
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function

/**
 * Narrows a room search result to the rooms whose name holds the typed text, and their
 * unavailabilities: (text, rooms, unavailabilities, floor) becomes (rooms, unavailabilities, text,
 * floor), the order CreateBookingCallback reads. Empty text keeps every room.
 */
object SearchResultFunction : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val (query, rooms, unavailabilities, floor) =
            t as Model.Quadruple<String, Collection<Room>, Collection<RoomUnavailabilities>, Floor2>
        val found = rooms.filter { it.name.contains(query, ignoreCase = true) }
        val ids = found.map { it.id }.toSet()
        return Model.Quadruple(found, unavailabilities.filter { it.room?.id in ids }, query, floor)
    }
}
