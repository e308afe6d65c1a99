/*
 * Pairs a Group with a mutable checked flag and display label for selection lists.
 */
package app.booking.selection

import app.model.CheckableItem
import com.ixrania.condeco.domain.Group

data class GroupOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: String,
    val group: Group,
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
