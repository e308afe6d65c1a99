// Stand-in for Firebase Crashlytics' metadata store (Firebase is not booted in this build): writes a session's custom keys as JSON into its directory.
package metadata

import org.json.JSONObject
import java.io.File

class MetadataStore(val directory: File) {

    fun writeKeys(keys: Map<String, String>, sessionId: String, isInternal: Boolean) {
        val file = File(File(directory, sessionId).apply { mkdirs() }, if (isInternal) "internal-keys" else "keys")
        file.writeText(JSONObject(keys).toString())
    }
}
