/*
 * Presents a DeskAttribute as a CheckableItem with a label and a check state; the JvmName
 * annotations rename the property accessors so they don't clash with the explicit overrides.
 */
package app.model

data class DeskAttributeOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: CharSequence,
    val attribute: DeskAttribute
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
    // New options start unchecked
    constructor(name: String, attribute: DeskAttribute) : this(false, name, attribute)
}
