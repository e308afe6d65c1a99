package entities

/** The settings of a group as the group list reads them. */
data class GroupSettings(val isHidden: Boolean)
