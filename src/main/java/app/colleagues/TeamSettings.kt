package app.colleagues

/**
 * The team limits read from the preferences: the stored member limit, and the server API
 * version's support flag.
 */
data class TeamSettings(
    val teamMaxAllowedMembers: Int,
    val supportsSeeWhoIsIn: Boolean,
) : ColleaguesViewState()
