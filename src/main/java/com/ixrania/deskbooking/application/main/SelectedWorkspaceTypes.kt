package com.ixrania.deskbooking.application.main

import app.model.WSTypeSelection

/**
 * Main event carrying the user's workspace type selection.
 */
data class SelectedWorkspaceTypes(val selectedTypes: WSTypeSelection) : MainEvent()
