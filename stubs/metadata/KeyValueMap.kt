// Stand-in for Firebase Crashlytics' custom key map (Firebase is not booted in this build): the keys and values a report would carry.
package metadata

class KeyValueMap {
    val keyValues: MutableMap<String, String> = HashMap()
}
