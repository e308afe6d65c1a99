/*
 * Wraps a location as a checkable list option; the JvmName annotations keep the property accessors
 * from clashing with the isChecked and setChecked overrides.
 */
package app.model

data class RoomLocationOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: String,
    val location: Location2
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
