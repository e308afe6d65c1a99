/*
 * A view state carrying a set of searchable attributes; equality compares that set.
 */
package com.ixrania.deskbooking.application.main

import app.model.SearchableAttribute

data class OnClearSectionAttributes(val attributes:  Set<SearchableAttribute>) : BaseViewState()
