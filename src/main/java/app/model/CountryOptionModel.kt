/*
 * Wraps a Country as a checkable, named list item; the JvmName renames keep the property accessors
 * from clashing with the interface's methods.
 */
package app.model

import com.ixrania.condeco.domain.Country

data class CountryOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean,
    @get:JvmName("label") val name: String,
    val country: Country
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
