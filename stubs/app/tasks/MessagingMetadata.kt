// Stand-in for Firebase messaging's app metadata (package and version the registration requests carry), which the shrinker moved into app.tasks.
package app.tasks

import android.content.Context

class MessagingMetadata(val context: Context)
