package app.ui.state

import app.model.Room
import app.model.WSType

/** The stored workspaces of one workspace type, offered as a choice next to the booked slots. */
data class FilterOption(val type: WSType, val workspaces: List<Room>)
