/*
 * Gathers many small callbacks into one class, and its constant kind picks the behaviour in each
 * interface method. The cursor overload of apply turns query results into a boolean, a number, a
 * list of transport events or one byte array. Kind 17 runs a query and hands the cursor to a new
 * instance with kind 19. The realm overload fills key fields during a schema migration, and run
 * clears a cached singleton reference.
 */
package app.tasks

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.booking3.BookingsInteractor
import app.dispatch3.StateConverter
import app.errors.ErrorCallback
import app.listeners.ResultListener
import app.runtime.TransportEvent
import app.security.RawState
import app.security.State
import app.security.StateOperator
import app.security.WrappedState
import app.session.BookingRepository
import app.transport.TransportListener
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import eventstore.EventStore
import eventstore.StoreFunction
import io.reactivex.rxjava3.functions.Action
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema
import priority.PriorityMapping
import tasks.OnFailureListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DbCallback(val kind: Int) : StateConverter, Action, OnFailureListener, TransportListener, StoreFunction, StateOperator, ErrorCallback, ResultListener, RealmObjectSchema.Function {
    // Raw states are wrapped; all other states pass through unchanged
    override fun convertState(state: State?): State? {
        var s = state
        if (s is RawState) {
            s = WrappedState((s as RawState?)!!.value)
        }
        return s
    }

    override fun apply(input: Any?): Any? {
        if (kind == 20) {
            // Advances one row and reports whether a row was there.
            return (input as Cursor).moveToNext()
        }
        if (kind == 19) {
            val cursor = input as Cursor
            val result: MutableList<Any?> = ArrayList()
            while (cursor.moveToNext()) {
                val builder = TransportEvent.builder()
                // Column 0, the _id, is selected but not used here; the column indexes follow the
                // order of the SELECT in kind 17.
                builder.setBackendName(cursor.getString(1))
                builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)))
                val payload = cursor.getString(3)
                // A null extras column stays null instead of decoding to an empty array.
                builder.extras = if (payload == null) null else Base64.decode(payload, Base64.DEFAULT)
                result.add(builder.build())
            }

            return result
        }
        if (kind == 18) {
            val cursor = input as Cursor
            // An empty result gives 0L here, while kind 21 returns null for the same case.
            return if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else 0L
        }
        if (kind == 17) {
            // The join keeps only contexts that have at least one event, and distinct removes the
            // repeat rows that one row per event would produce.
            return EventStore.withCursor(
                    (input as SQLiteDatabase).rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()),
                    DbCallback(19))
        }
        if (kind == 16) {
            // Kinds 16 and 15 wrap the received throwable as the cause, each with a message for
            // the step that timed out.
            throw SynchronizationException(
                    "Timed out while trying to open db.", input as Throwable?)
        }
        if (kind == 21) {
            val cursor = input as Cursor
            return if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else null
        }
        if (kind == 15) {
            throw SynchronizationException(
                    "Timed out while trying to acquire the lock.", input as Throwable?)
        }
        if (kind == 22) {
            val cursor = input as Cursor
            // Only the row count is read, so the cursor position does not matter.
            return cursor.count > 0
        }
        // Concatenate the blob column of all rows into one array
        val cursor = input as Cursor
        // Works in two passes, and the first sums the lengths so the result is allocated once. For
        // example, blobs of 3 and 5 bytes give an 8-byte array with the second blob copied at
        // offset 3. No rows give an empty array, and a null blob throws.
        val blobs: MutableList<ByteArray> = ArrayList()
        var totalLength = 0
        while (cursor.moveToNext()) {
            val bytes = cursor.getBlob(0)
            blobs.add(bytes!!)
            totalLength += bytes.size
        }
        val allBytes = ByteArray(totalLength)
        var offset = 0
        for (blob in blobs) {
            System.arraycopy(blob, 0, allBytes, offset, blob.size)
            offset += blob.size
        }

        return allBytes
    }

    /**
     * Kinds 8, 9 and 12 fill, row by row, the key that the migration then makes primary: kind 8 a
     * booking's bId, built as the booking writers build it (id, start and end date, desk id); kind
     * 9 an office record's recordID, its start date; kind 12 an office record's start date, the day
     * of its startDateTime as the API mapper writes it.
     */
    override fun apply(obj: DynamicRealmObject) {
        if (kind == 8) {
            obj.setString("bId", obj.get("id").toString() + obj.getString("bookingStartDate") +
                    obj.getString("bookingEndDate") + obj.get("deskId"))
        } else if (kind == 12) {
            // The pattern and the English locale give a fixed yyyy-MM-dd day string. A null
            // startDateTime fails the cast.
            obj.setString("startDate", SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(obj.get("startDateTime") as Date))
        } else {
            // Every kind other than 8 and 12 lands here.
            obj.setString("recordID", obj.getString("startDate"))
        }
    }

    /**
     * Both failure handlers ignore the exception they receive.
     */
    override fun onError(throwable: Exception?) {
    }

    override fun onFailure(exception: Exception) {
    }

    override fun run() {
        // Kind 10 and every kind other than 7 clear the same cached repository; kind 7 clears the
        // interactor reference instead.
        if (kind == 10) {
            BookingRepository.cachedInstance.set(null)
            return
        }
        if (kind == 7) {
            BookingsInteractor.instanceRef.set(null)
            return
        }
        BookingRepository.cachedInstance.set(null)
    }
}
