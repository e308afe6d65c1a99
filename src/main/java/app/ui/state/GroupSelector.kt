/*
 * Carries a group collection and the selected group as an immutable PopupViewState; a different
 * selection is expressed by building a new instance through the wither instead of mutating this
 * one.
 */
package app.ui.state

import com.ixrania.condeco.domain.Group
import app.ui.popup.PopupViewState

class GroupSelector(val group: Collection<Group>, val selectedGroup: Group): PopupViewState(){
    /**
     * Reuses the same collection reference and swaps only the selection, so the copy equals this
     * instance exactly when the new group equals selectedGroup.
     */
    fun withSelectedGroup(group:Group) = GroupSelector(this.group, group)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupSelector) return false
        if (group != other.group) return false
        if (selectedGroup != other.selectedGroup) return false
        return true
    }

    override fun hashCode(): Int {
        var result = group.hashCode()
        result = 31 * result + selectedGroup.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupSelector(group=$group, selectedGroup=$selectedGroup)"
    }
}
