package core

import android.database.Cursor
import eventstore.StoreFunction
import java.io.ByteArrayOutputStream

/** Joins the byte chunks of a cursor's first column, in row order, into one array. */
class CursorReader(val kind: Int) : StoreFunction {
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val bytes = ByteArrayOutputStream()
        while (cursor.moveToNext()) {
            bytes.write(cursor.getBlob(0))
        }
        return bytes.toByteArray()
    }
}
