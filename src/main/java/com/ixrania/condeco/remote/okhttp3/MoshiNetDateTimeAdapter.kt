/*
 * Reads and writes date-times as text in the pattern dd/MM/yyyy HH:mm:ss Z with the US locale.
 * Writing formats the date in the value's own time zone, so the printed offset follows that zone.
 * Reading takes the instant from the offset in the text and always tags the result as UTC. Each
 * call builds its own formatter, so none is shared between calls.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A [JsonAdapter] that can convert between .NET JSON datetimes ([JsonNetDateTime]) and their JSON representation.
 */
class MoshiNetDateTimeAdapter : JsonAdapter<JsonNetDateTime>() {

    override fun toJson(writer: JsonWriter, value: JsonNetDateTime?) {
        if (value == null) {
            throw JsonDataException("Null JsonNetDateTime cannot be converted to Json representation.")
        }

        val dateFormat = getDateFormat(value.timeZone)
        writer.value(dateFormat.format(value.date))
    }

    override fun fromJson(reader: JsonReader): JsonNetDateTime {
        val jsonValue = reader.readJsonValue()
        if (jsonValue !is String || jsonValue.isBlank()) {
            throw JsonDataException("There is no JsonNetDateTime object found.")
        }

        return try {
            // UTC is only the zone tagged on the result: 10:00:00 +0100 in the text parses to
            // 09:00 UTC and is written back as 09:00:00 +0000.
            val timeZone = TimeZone.getTimeZone("UTC")
            JsonNetDateTime(date = getDateFormat(timeZone).parse(jsonValue) ?: throw JsonDataException("Failed to parse date from value: $jsonValue"), timeZone = timeZone)
        } catch (ex: ParseException) {
            throw JsonDataException("Failed to convert to JsonNetDateTime from $jsonValue", ex)
        }
    }

    private fun getDateFormat(timeZone: TimeZone): DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss Z", Locale.US).apply { this.timeZone = timeZone }
}
