package com.ixrania.deskbooking.application.main

/**
 * Attributes are held as a Set, so duplicate values collapse to one.
 */
data class ShowRBAttributesForSelection(
  val attributes: Set<AttributeValue>
) : MainEvent()
