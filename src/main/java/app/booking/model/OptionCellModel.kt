/*
 * Describes one titled option row, with value equality over all four of its properties.
 */
package app.booking.model

import androidx.databinding.BaseObservable

/**
 * Checked defaults to true and the description has a default, so callers may pass only title and
 * option.
 */
@Suppress("CanBeParameter")
class OptionCellModel(val title: String, val option: CharSequence, val checked: Boolean = true, val contentDescription: String = "") : BaseObservable() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptionCellModel

        if (title != other.title) return false
        if (option != other.option) return false
        if (contentDescription != other.contentDescription) return false
        if (checked != other.checked) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + option.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + contentDescription.hashCode()
        return result
    }

}
