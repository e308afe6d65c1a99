package app.model

/**
 * Equality includes isChecked, so toggling it changes equals and hashCode.
 */
data class DeskAttributeOptionModel(
    override var isChecked: Boolean,
    override val name: CharSequence,
    val attribute: DeskAttribute
) : CheckableItem {
    // New options start unchecked
    constructor(name: String, attribute: DeskAttribute) : this(false, name, attribute)
}
