/*
 * MainEvent carrying a set of desk attributes, which holds no duplicates.
 */
package com.ixrania.deskbooking.application.main

import app.model.DeskAttribute

data class ShowRBAttributesForSelection(
  val attributes: Set<DeskAttribute>
) : MainEvent()
