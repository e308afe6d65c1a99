// Stand-in for Firebase Crashlytics' user metadata (Firebase is not booted in this build): the store and the session whose keys it writes.
package writers

import metadata.MetadataStore

class MetadataWriter(val store: MetadataStore, val identifier: String)
