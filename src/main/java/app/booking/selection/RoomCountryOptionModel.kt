/*
 * Pairs a Country2 with a mutable checked flag and display label, exposing both through
 * CheckableItem for selection lists.
 */
package app.booking.selection

import app.model.CheckableItem
import app.model.Country2

data class RoomCountryOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: String,
    val country: Country2
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
