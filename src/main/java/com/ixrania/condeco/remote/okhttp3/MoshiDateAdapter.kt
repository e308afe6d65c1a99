/*
 * Converts java.util.Date to and from JSON strings in the UTC pattern yyyy-MM-dd'T'HH:mm:ss'Z',
 * with the Z as a literal character. Any input that is null, blank, not a string or not in that
 * exact pattern is rejected with a JsonDataException.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MoshiDateAdapter : JsonAdapter<Date>() {

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) {
            throw JsonDataException("Null Date cannot be converted to Json representation.")
        }
        writer.value(dateFormat.format(value))
    }

    override fun fromJson(reader: JsonReader): Date? {
        val jsonValueString = reader.readJsonValue()

        // readJsonValue consumes any JSON value, so a number, an object or a JSON null also lands
        // in the exception branch below.
        val stringInputValue = if (jsonValueString is String && jsonValueString.isNotBlank()) {
            jsonValueString
        } else {
            throw JsonDataException("There is no Date object found.")
        }
        try {
            return dateFormat.parse(stringInputValue)
        } catch (e: ParseException) {
            throw JsonDataException("Failed to convert to Date from $stringInputValue", e)
        }
    }

    /**
     * A new SimpleDateFormat is built on every access, so no instance is shared between threads,
     * which matters because SimpleDateFormat is not thread-safe.
     */
    private val dateFormat: DateFormat
        get() {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format
        }
}
