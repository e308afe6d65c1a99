/*
 * An event holding one Colleague; equals, hashCode and toString all use only that colleague, so
 * two events for equal colleagues are equal and hash alike.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague

class OnBookForColleagueSelected(val colleague: Colleague) : MainEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBookForColleagueSelected) return false
        if (colleague != other.colleague) return false
        return true
    }

    override fun hashCode(): Int = colleague.hashCode()
    /**
     * Prints as OnBookForColleagueSelected(colleague=...).
     */
    override fun toString(): String = buildString {
        append("OnBookForColleagueSelected")
        append('(')
        append("colleague")
        append('=')
        append(colleague)
        append(')')
    }
}
