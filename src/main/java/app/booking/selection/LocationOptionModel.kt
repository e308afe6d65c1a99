/*
 * Pairs a Location with a mutable checked flag and display label, exposing both through
 * CheckableItem for selection lists.
 */
package app.booking.selection

import app.model.CheckableItem
import com.ixrania.condeco.domain.Location

data class LocationOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: String,
    val location: Location,
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
