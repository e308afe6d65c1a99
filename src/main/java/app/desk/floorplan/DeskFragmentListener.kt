package app.desk.floorplan

import app.model.Desk

/** Where a desk row's buttons go: booking the desk, or showing its attributes. */
interface DeskFragmentListener {
    fun forwardDesk(desk: Desk)

    fun forwardAttributes(list: List<Any?>)
}
