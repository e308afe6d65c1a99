/*
 * Wraps a Floor as a checkable, labelled CheckableItem option.
 */
package app.model

import com.ixrania.condeco.domain.Floor

data class FloorOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: String,
    val floor: Floor
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
