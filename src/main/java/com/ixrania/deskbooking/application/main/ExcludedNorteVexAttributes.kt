/*
 * Marks a screen state carrying a set of attribute options; equality and hash depend only on that
 * set, so two instances with equal attributes compare equal.
 */
package com.ixrania.deskbooking.application.main

class ExcludedNorteVexAttributes(val attributes: Set<AttributeOptionModel>) : BaseViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcludedNorteVexAttributes) return false

        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        return attributes.hashCode()
    }

    override fun toString(): String {
        return "OnClearNorteVexSectionAttributes(attributes=$attributes)"
    }
}
