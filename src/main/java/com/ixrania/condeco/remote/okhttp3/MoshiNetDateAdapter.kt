package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.regex.Pattern

/**
 * A [JsonAdapter] that can convert between .NET JSON dates ([JsonNetDate]) and their JSON representation.
 */
class MoshiNetDateAdapter : JsonAdapter<JsonNetDate>() {

    override fun toJson(writer: JsonWriter, value: JsonNetDate?) {
        if (value == null) {
            throw JsonDataException("Null JsonNetDate cannot be converted to Json representation.")
        }

        // .NET Json dates have the form /Date(<milliseconds since epoch>[+-offset])/; no offset is written here.
        writer.value("/Date(${value.time})/")
    }

    override fun fromJson(reader: JsonReader): JsonNetDate? {
        val jsonValue = reader.readJsonValue() ?: throw JsonDataException("There is no JsonNetDate object found.")
        if (jsonValue !is String || jsonValue.isBlank()) {
            throw JsonDataException("There is no JsonNetDate object found.")
        }

        return try {
            // Only the milliseconds part is used; the optional offset is ignored.
            val patternString = "/Date\\((-?\\d+)([-+]\\d+)?\\)/"
            val pattern = Pattern.compile(patternString)
            val matcher = pattern.matcher(jsonValue)

            if (matcher.find()) {
                matcher.group(1)?.let {
                    JsonNetDate(it.toLong())
                }
            } else {
                null
            }
        } catch (ex: Throwable) {
            throw JsonDataException("Failed to convert to JsonNetDate from $jsonValue", ex)
        }
    }
}
