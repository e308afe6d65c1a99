/*
 * Pairs a profile section's numeric id with its display name.
 */
package app.model

data class ProfileSections(val id: Int, val name: String)
