/*
 * A checkable floor row with a mutable checked flag, a display label and its Floor; the JvmName
 * renames stop the property accessors clashing with CheckableItem's methods.
 */
package app.booking.selection

import app.model.CheckableItem
import com.ixrania.condeco.domain.Floor

data class FloorOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: CharSequence,
    val floor: Floor
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
