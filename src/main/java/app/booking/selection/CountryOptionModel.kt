package app.booking.selection

import app.model.CheckableItem
import com.ixrania.condeco.domain.Country

/**
 * isChecked is mutable and takes part in equals and hashCode, so toggling changes equality.
 */
data class CountryOptionModel(
    override var isChecked: Boolean,
    override val name: CharSequence,
    val country: Country
) : CheckableItem
