package com.ixrania.deskbooking.application.main

/**
 * Carries the chosen attribute names; as a Set, duplicates collapse.
 */
data class SelectedAttributes(val attributes : Set<String>) : MainEvent()
