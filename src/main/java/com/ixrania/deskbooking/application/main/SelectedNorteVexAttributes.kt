/*
 * A MainEvent carrying a set of attributes whose element type is not checked.
 */
package com.ixrania.deskbooking.application.main

data class SelectedNorteVexAttributes(
    val attributes: Set<*>,
) : MainEvent()
