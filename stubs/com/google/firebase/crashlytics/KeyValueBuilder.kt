// Stand-in for Firebase Crashlytics' KeyValueBuilder (Firebase is not booted in this build): collects the custom keys that a crash report would carry.
package com.google.firebase.crashlytics

class KeyValueBuilder {

    /** The keys set so far, in the order they were set. */
    val keys: MutableMap<String, Any?> = LinkedHashMap()

    fun key(key: String, value: String?) {
        keys[key] = value
    }

    fun key(key: String, value: Boolean) {
        keys[key] = value
    }
}
