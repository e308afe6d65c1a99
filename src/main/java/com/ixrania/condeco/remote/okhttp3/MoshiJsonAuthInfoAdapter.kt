/*
 * Reads a JSON authentication descriptor and picks the subtype from its "type" field. A value of
 * "sso" yields JsonSSOAuthInfo, and any other value yields an empty JsonFormsAuthInfo. Serializing
 * back to JSON always throws.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.HashMap

class MoshiJsonAuthInfoAdapter : JsonAdapter<JsonAuthInfo>() {

    override fun toJson(writer: JsonWriter, value: JsonAuthInfo?) {
        if (value == null) {
            throw NullPointerException("value == null")
        }
        throw JsonDataException("Method not implemented")
    }

    override fun fromJson(reader: JsonReader): JsonAuthInfo {
        val jsonValue = reader.readJsonValue()
        val jsonMap: Map<*, *>
        if (jsonValue != null) {
            if (jsonValue is Map<*, *> && jsonValue.isNotEmpty()) {
                jsonMap = jsonValue
            } else {
                throw JsonDataException("There is no JsonAuthInfo object found")
            }
        } else {
            throw JsonDataException("There is no JsonAuthInfo object found")
        }

        // A "type" key with a null or unknown value passes this check and still produces
        // JsonFormsAuthInfo.
        if (!jsonMap.containsKey("type")) {
            throw JsonDataException("There is no JsonAuthInfo object found")
        }

        // Example: {"type":"sso","client_id":"abc","ssoUrl":"u","scope":"x"} gives clientId "abc",
        // url "u" and parameters {scope=x}. When client_id or ssoUrl is missing, that field stays
        // an empty string.
        return if (jsonMap["type"] == "sso") {
            val additionalFields: MutableMap<String, String> = HashMap()
            var clientId = ""
            var ssoUrl = ""
            for (entry in jsonMap.entries) {
                val key = entry.key
                val value = entry.value
                if (key == "type") {
                    // skip
                } else if (key == "client_id") {
                    clientId = value.toString()
                } else if (key == "ssoUrl") {
                    ssoUrl = value.toString()
                } else {
                    // Moshi's readJsonValue returns numbers as Double and nested values as maps or
                    // lists, so toString turns 5 into "5.0" and JSON null into "null".
                    additionalFields[key.toString()] = value.toString()
                }
            }
            JsonSSOAuthInfo(clientId = clientId, url = ssoUrl, parameters = additionalFields)
        } else {
            JsonFormsAuthInfo()
        }
    }
}
