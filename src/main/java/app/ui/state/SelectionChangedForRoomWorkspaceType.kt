/*
 * Carries a WSType and a selected flag as a UiEvent with value equality over both fields.
 */
package app.ui.state

import app.model.WSType

class SelectionChangedForRoomWorkspaceType(val workspaceType: WSType, val isSelected: Boolean):UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionChangedForRoomWorkspaceType) return false
        if (workspaceType != other.workspaceType) return false
        // Events for the same type that differ only in the flag are unequal, so a select and a
        // deselect are never treated as duplicates.
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workspaceType.hashCode()
        // With a type hash of 2 and false, the result is 31 * 2 + 1237 = 1299.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionChangedForRoomWorkspaceType(workspaceType=$workspaceType, isSelected=$isSelected)"
    }
}
