/*
 * Turns a pair of screen state and workspace-type selection action into SelectedWorkspaceTypes.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.ScreenState
import app.ui.state.SelectionChangedForWorkspaceType

object ActionPairMapper4 : Function<Pair<ScreenState, SelectionChangedForWorkspaceType>, SelectedWorkspaceTypes> {

    override fun apply(pair: Pair<ScreenState, SelectionChangedForWorkspaceType>): SelectedWorkspaceTypes {
        // The ScreenState half of the pair is ignored, and only the action's workspace type
        // reaches the result.
        val action = pair.second
        return SelectedWorkspaceTypes(action.workspaceType)
    }
}
