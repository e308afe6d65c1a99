/*
 * Wraps a Group as a checkable, labelled CheckableItem option, built like the floor option.
 */
package app.model

import com.ixrania.condeco.domain.Group

data class GroupOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: String,
    val group: Group
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
