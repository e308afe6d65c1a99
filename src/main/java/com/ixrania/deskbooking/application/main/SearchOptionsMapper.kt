/*
 * Reads the screen state from the pair, which must be a non-null Options or the cast throws, and
 * returns the desk section's expanded flag inverted: expanded gives false.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType
import io.reactivex.rxjava3.functions.Function
import app.ui.state.Options
import app.ui.state.ScreenState

object SearchOptionsMapper : Function<Pair<ScreenState?,*>,WorkSpaceTypeSelected> {
  override fun apply(pair: Pair<ScreenState?,*>): WorkSpaceTypeSelected {

    val (state, _) = pair
    val filterOptions = state as Options
    val selectedType = WorkSpaceType.None

    return WorkSpaceTypeSelected(
        !filterOptions.isDeskExpand
    )
  }
}
