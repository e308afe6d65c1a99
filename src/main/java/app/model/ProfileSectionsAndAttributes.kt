package app.model

/**
 * The Set has no element type, so elements need a cast before use.
 */
data class ProfileSectionsAndAttributes(
    val id: Int,
    val name: String,
    val searchableAttributes: Set<*>
)
