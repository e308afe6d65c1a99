/*
 * Maps every OnFloorSelection to the single FloorSelectionEvent.INSTANCE and drops the selection's
 * contents, so subscribers only learn that a selection happened.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnFloorSelection

class ResultToUnitMapper : Function<OnFloorSelection, Any> {

    override fun apply(it: OnFloorSelection): Any {
        return FloorSelectionEvent.INSTANCE
    }

    companion object {
        val instance = ResultToUnitMapper()
    }
}
