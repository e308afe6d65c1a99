package app.ui.state

import app.common.AsyncUtils

/**
 * The name is held exactly as given; nothing here trims or rejects empty input.
 */
data class OnSearchTeamMember(val name: String) : AsyncUtils()
