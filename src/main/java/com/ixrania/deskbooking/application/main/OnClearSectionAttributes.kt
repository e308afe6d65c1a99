package com.ixrania.deskbooking.application.main

/**
 * Being a data class, two instances with equal attribute sets compare equal.
 */
data class OnClearSectionAttributes(val attributes:  Set<ItemViewProvider<*>>) : BaseViewState()
