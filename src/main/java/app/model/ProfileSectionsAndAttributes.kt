package app.model

/**
 * A profile section (attribute) with the searchable values it offers.
 */
data class ProfileSectionsAndAttributes(
    val id: Int,
    val name: String,
    val searchableAttributes: Set<SearchableAttributes>
)
