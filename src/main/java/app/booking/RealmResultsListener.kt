/*
 * Turns each change of a Realm query result into one list emission, so subscribers get a fresh
 * list after every change, including an empty list rather than no emission. The kind decides both
 * how the owner is cast and which converter each row goes through. Rows the converter maps to null
 * are dropped, so the emitted list can be shorter than the results.
 */
package app.booking

import app.model.RoomBooking
import io.reactivex.rxjava3.core.ObservableEmitter
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.storage.realm.DBRTeamRecords
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * Emits the mapped records of loaded, non-empty results through [observerEmitter], or an
 * empty list otherwise. kind: 0 maps team records with a [TeamRepository], any other kind
 * maps room bookings with a [RoomBookingRepository]; [owner] is that repository.
 */
class RealmResultsListener(
    private val observerEmitter: ObservableEmitter<Any>,
    private val owner: Any,
    private val kind: Int,
) : RealmChangeListener<Any> {
    override fun onChange(results: Any) {
        // A results object of any other type fails this cast with a ClassCastException.
        results as RealmResults<*>
        when (kind) {
            0 -> {
                // If the owner isn't the repository this kind expects, the cast throws before
                // anything is emitted.
                val teamRepository = owner as TeamRepository
                if (results.s
                        .h() && !results.isEmpty()
                ) {
                    val teamRecords = ArrayList<TeamRecords>()
                    results.forEach { item ->
                        teamRepository.toTeamRecords(item as DBRTeamRecords)?.let {
                            teamRecords.add(it)
                        }
                    }
                    observerEmitter.onNext(teamRecords)
                } else {
                    observerEmitter.onNext(emptyList<TeamRecords>())
                }
            }
            else -> {
                val roomBookingRepository = owner as RoomBookingRepository
                if (results.s
                        .h() && !results.isEmpty()
                ) {
                    val roomBookingList = ArrayList<RoomBooking>()
                    results.forEach { item ->
                        roomBookingRepository.toDomainBooking(roomBookingRepository, item as DBRoomBooking)?.let {
                            roomBookingList += it
                        }

                    }
                    // Emits the copy made by toList, not the list that was being filled.
                    observerEmitter.onNext(roomBookingList.toList())
                } else {
                    observerEmitter.onNext(emptyList<RoomBooking>())
                }
            }
        }
    }
}
