package app.listeners.choice

import com.ixrania.condeco.domain.Floor

/**
 * The host's answer to the floor picker: a floor was picked, its close button was pressed
 * (onChoiceSelected), or the dialog went away (onDismissed).
 */
interface SingleChoiceListener {
    fun onFloorSelected(floor: Floor)

    fun onChoiceSelected()

    fun onDismissed() {}
}
