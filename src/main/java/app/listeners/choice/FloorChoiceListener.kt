package app.listeners.choice

import com.ixrania.condeco.domain.Floor

/** Told when a floor row is clicked: onFloorChosen for a floor not already selected, then onChoiceFinished. */
interface FloorChoiceListener {
    fun onFloorChosen(floor: Floor)

    fun onChoiceFinished()
}
