/*
 * Main event that carries the chosen NorteVex workspace types as one WSType2 value.
 */
package com.ixrania.deskbooking.application.main

import app.model.WSType2

internal data class SelectedNorteVexWorkspaceTypes (val selectedTypes: WSType2): MainEvent ()
