/*
 * Linear layout manager whose list never scrolls by itself, in either direction.
 */
package com.ixrania.deskbooking.application.recyclerview

class TeamLinearLayoutManager(orientation: Int) : WrapperLinearLayoutManager(orientation) {

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false
}
