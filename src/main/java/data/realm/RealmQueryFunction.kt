/*
 * Looks up one stored record by queryId and turns it into a result chosen by queryKind. Kinds 1, 2
 * and 3 wrap a domain object in a Maybe, falling back to a SampleData value. Kind 0 deletes a
 * record, and every other kind deletes a room booking and reports a Boolean. Each branch closes
 * the handle through use. The same two numbers configure b, which shortens stack traces.
 */
package data.realm

import app.model.SampleData
import app.model.SelfCertificationData
import app.storage.RealmTransactions

import android.content.Context

import P4.a_2
import Q2.b_2

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.storage.realm.DBRLocation
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDeskRecords
import com.ixrania.condeco.storage.realm.DBRoomBooking
import com.ixrania.condeco.storage.realm.DBSelfCertificationContent

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.realm.W_2

import java.util.TimeZone
import java.util.concurrent.Callable

class RealmQueryFunction @JvmOverloads constructor(
    val queryId: Int,
    val queryKind: Int = 1
) : b_2, a_2, Function<W_2, Any> {

    /**
     * The result type is Any because the branches differ: Maybe for kinds 1 to 3, the deleted
     * record or Unit for kind 0, and Boolean otherwise. queryKind defaults to 1, so the
     * one-argument constructor gives the location lookup.
     */
    override fun apply(realmInstance: W_2): Any = when (queryKind) {
        3 -> {
            realmInstance.use { realm ->
                realm.I(DBRNorteVexReservedDeskRecords::class.java)
                    .e("norteVexId", queryId).i()
                    ?.let { reservedDeskRecords ->
                        Maybe.just(reservedDeskRecords.reservedDesks())
                    }
                    ?: Maybe.just(SampleData.emptyNorteVexReservedDesks)
            }
        }

        // also returns the record itself after the delete block runs, so a match yields that
        // record and no match yields Unit.
        0 -> {
            realmInstance.use { realm ->
                realm.I(DBRNorteVexRecords::class.java)
                    .e("norteVexId", queryId)
                    .i()
                    ?.also { norteVexRecords ->
                        RealmTransactions.execute(realm) { norteVexRecords.deleteFromRealm() }
                    }
                    ?: Unit
            }
        }

        1 -> {
            realmInstance.use { realm ->
                realm.I(DBRLocation::class.java)
                    .e("id", queryId)
                    .i()
                    ?.let { dbrLocation ->
                        val country = dbrLocation.country
                        // A location without a country gets the same emptyLocation as a missing
                        // record, so callers cannot tell the two apart.
                        if (country != null) {
                            Maybe.just(
                                Location(
                                    dbrLocation.id,
                                    dbrLocation.name,
                                    TimeZone.getTimeZone(dbrLocation.timeZoneId),
                                    Country(country.id, country.name),
                                    dbrLocation.latitude,
                                    dbrLocation.longitude,
                                    dbrLocation.enableSelfCertification,
                                    dbrLocation.assetURL
                                )
                            )
                        } else {
                            Maybe.just(SampleData.emptyLocation)
                        }
                    } ?: Maybe.just(SampleData.emptyLocation)
            }
        }

        // Here queryId is matched against locationId, not id.
        2 -> {
            realmInstance.use { realm ->
                realm.I(DBSelfCertificationContent::class.java)
                    .e("locationId", queryId)
                    .i()
                    ?.let { dbSelfCertificationContent ->
                        SelfCertificationData(
                            dbSelfCertificationContent.selfCertificationContent,
                            dbSelfCertificationContent.selfCertificationDisagreeContent
                        )
                    }
                    ?.let { Maybe.just(it) }
                    ?: Maybe.just(SampleData.emptyCredentials)
            }
        }

        // Default case for booking management
        else -> realmInstance.use { realm ->
            realm.I(DBRoomBooking::class.java)
                .e("id", queryId)
                .i()
                ?.let { booking ->
                    val transaction = Callable {
                        booking.deleteFromRealm()
                        true
                    }
                    // a() runs before the delete and r() only after the delete returns, which
                    // gives true. If either throws, b() runs only when z() is true, and the error
                    // is rethrown as RepositoryException with a fixed message when it has none.
                    // With no matching booking, the result is false and a() is never called.
                    realm.a()
                    try {
                        val result = transaction.call()
                        realm.r()
                        result
                    } catch (e: Exception) {
                        if (realm.z()) {
                            realm.b()
                        }
                        throw RepositoryException(e.message ?: "Realm transaction failed.", e)
                    }
                } ?: false
        }
    }

    /**
     * queryKind picks the strategy and queryId is the limit in both. For kind 2 with queryId 5 and
     * 8 frames, tailSize is 2 and headSize is 3, so frames 0 to 2 and then 6 and 7 are kept. An
     * odd limit gives the extra frame to the head.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(elements: Array<StackTraceElement>): Array<StackTraceElement> = when (queryKind) {
        2 -> {
            // Keeps the first and last frames when the trace exceeds the limit
            var trimmed = elements
            if (elements.size > queryId) {
                val tailSize = queryId / 2
                val headSize = queryId - tailSize
                // headSize plus tailSize equals queryId, so the two copies fill every slot of the
                // cast array.
                trimmed = arrayOfNulls<StackTraceElement>(queryId) as Array<StackTraceElement>
                System.arraycopy(elements, 0, trimmed, 0, headSize)
                System.arraycopy(elements, elements.size - tailSize, trimmed, headSize, tailSize)
            }
            trimmed
        }

        else -> {
            // Collapses repeated frame sequences, keeping at most queryId repetitions
            val lastIndices = HashMap<StackTraceElement, Int>()
            val buffer = arrayOfNulls<StackTraceElement>(elements.size)
            var repetitions = 1
            var count = 0
            var index = 0
            // When a frame recurs, the span since its last index is the candidate run, and it
            // counts as repeated only if that span follows again in full. With queryId 2 and
            // frames A B A B A B C, the second A B is copied, the third is skipped, and C resets
            // repetitions, giving A B A B C.
            while (index < elements.size) {
                val element = elements[index]
                val previousIndex = lastIndices[element]
                var lastIndex = index
                var repeated = false
                if (previousIndex != null) {
                    val length = index - previousIndex
                    // A run that would pass the end of the trace is not compared, and the frame is
                    // kept as new.
                    if (index + length <= elements.size) {
                        var offset = 0
                        while (offset < length && elements[previousIndex + offset] == elements[index + offset]) {
                            offset++
                        }
                        if (offset >= length) {
                            repeated = true
                            if (repetitions < queryId) {
                                System.arraycopy(elements, index, buffer, count, length)
                                count += length
                                repetitions++
                            }
                            // The loop jumps past the matched run whether or not it was copied.
                            lastIndex = length - 1 + index
                        }
                    }
                }
                if (!repeated) {
                    buffer[count] = elements[index]
                    count++
                    repetitions = 1
                    lastIndex = index
                }
                lastIndices[element] = index
                index = lastIndex + 1
            }
            val trimmed = arrayOfNulls<StackTraceElement>(count)
            System.arraycopy(buffer, 0, trimmed, 0, count)
            // When nothing was collapsed, the original array comes back instead of the copy.
            if (count < elements.size) trimmed as Array<StackTraceElement> else elements
        }
    }

    /**
     * Ignores its arguments and always returns 0.
     */
    override fun c(context: Context, name: String, flag: Boolean): Int = 0

    /**
     * Ignores both arguments and returns the constructor's queryId.
     */
    override fun e(context: Context, name: String): Int = queryId

    /**
     * Copies the header fields and maps each stored desk, in list order, to a NorteVexDesk.
     */
    private fun DBRNorteVexReservedDeskRecords.reservedDesks(): NorteVexReservedDesks {
        return NorteVexReservedDesks(
            this.norteVexId,
            this.locationId,
            this.floorNum,
            this.groupId,
            this.reservedDeskList.map { desk ->
                val deskId = desk.deskId
                // The status is read as an ordinal of NorteVexDeskStatus.
                val deskStatus = desk.deskStatus
                val statuses = NorteVexDeskStatus.entries
                // Out-of-range status values fall back to None
                val status = if (deskStatus >= statuses.size) NorteVexDeskStatus.None else statuses[deskStatus]
                NorteVexDesk(deskId, status, desk.deskName, desk.userId, desk.firstName, desk.lastName)
            }
        )
    }
}
