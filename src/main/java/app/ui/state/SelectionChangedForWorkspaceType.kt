package app.ui.state

import app.model.WSType2

/**
 * Same shape as the NorteVex variant over WSType2; the two never equal each other because equals
 * checks this exact final type.
 */
class SelectionChangedForWorkspaceType(val workspaceType: WSType2, val isSelected: Boolean):UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionChangedForWorkspaceType) return false
        if (workspaceType != other.workspaceType) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workspaceType.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionChangedForWorkspaceType(workspaceType=$workspaceType, isSelected=$isSelected)"
    }
}
