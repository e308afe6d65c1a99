/*
 * Carries a WSType2 and a selected flag as a UiEvent whose equality, hash and text form cover both
 * values, so turning one type on and off yields unequal events.
 */
package app.ui.state

import app.model.WSType2

class SelectionChangedForNorteVexWorkspaceType(val workspaceType: WSType2, val isSelected: Boolean):UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionChangedForNorteVexWorkspaceType) return false
        if (workspaceType != other.workspaceType) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workspaceType.hashCode()
        // Boolean.hashCode is 1231 for true and 1237 for false, so a type hash of 2 that is
        // selected gives 31 * 2 + 1231 = 1293.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionChangedForNorteVexWorkspaceType(workspaceType=$workspaceType, isSelected=$isSelected)"
    }
}
