package com.ixrania.deskbooking.application.main

import app.model.SearchableAttributes

/**
 * Carries the chosen attributes; as a Set, duplicates collapse.
 */
data class SelectedAttributes(val attributes : Set<SearchableAttributes>) : MainEvent()
