/*
 * A MainEvent carrying one chosen workspace type, compared by value.
 */
package com.ixrania.deskbooking.application.main

import app.model.WSType2

data class SelectedWorkspaceTypes(val selectedTypes: WSType2) : MainEvent()
