package eventstore

import android.database.Cursor

class EventStore {

    companion object {
        /** Runs function on cursor and closes the cursor whatever happens. */
        @JvmStatic
        fun withCursor(cursor: Cursor, function: StoreFunction): Any? =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }
    }
}
