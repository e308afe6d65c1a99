/*
 * A checkable, labelled list entry for one location.
 */
package app.model

import com.ixrania.condeco.domain.Location

/**
 * The JvmName renames keep the property accessors from clashing with CheckableItem's isChecked,
 * setChecked and getName methods.
 */
data class LocationOptionModel(
    @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean, @get:JvmName("label") val name: String,val location : Location
) : CheckableItem {
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name



}
