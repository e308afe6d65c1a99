package app.model

import com.ixrania.condeco.domain.Country

/**
 * isChecked is a var so that the selection can change in place.
 */
data class CountryOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val country: Country
) : CheckableItem
