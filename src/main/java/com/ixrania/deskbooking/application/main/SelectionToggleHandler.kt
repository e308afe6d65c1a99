/*
 * Turns a toggle callback of position and checked flag into a selection event on the workspace's
 * presenter. The index fixed at construction chooses both the list to read and the type of event
 * to send.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.Options
import app.ui.state.SelectionChangedForRoomWorkspaceType
import app.ui.state.SelectionChangedForNorteVexWorkspaceType
import app.ui.state.SelectionChangedForWorkspaceType

// index picks the list the toggled entry belongs to: 0 room types, 1 workspace types, otherwise team day types
internal class SelectionToggleHandler(private val viewState: Options, private val workspace: FragmentSearchWorkspace, private val index: Int) : Function2<Int, Boolean, Unit>
{
	/**
	 * idx is read with elementAtOrNull, so a position past the end of the list, such as 4 in a
	 * three-item list, dispatches nothing instead of throwing.
	 */
	override fun invoke(idx: Int, checked: Boolean)
	{
		when (index)
		{
			0  ->
			{
				val item = viewState.rbWorkspaceTypes.elementAtOrNull(idx)
				if (item != null)
				{
					workspace.presenter.dispatch(SelectionChangedForRoomWorkspaceType(item, checked))
				}
			}
			1  ->
			{
				val item = viewState.workspaceTypes.elementAtOrNull(idx)
				if (item != null)
				{
					workspace.presenter.dispatch(SelectionChangedForWorkspaceType(item, checked))
				}
			}
			else ->
			{
				val item = viewState.tdWSTypes.elementAtOrNull(idx)
				if (item != null)
				{
					workspace.presenter.dispatch(SelectionChangedForNorteVexWorkspaceType(item, checked))
				}
			}
		}
	}
}
