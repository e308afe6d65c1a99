/*
 * MainEvent carrying an end date and a message, compared by value.
 */
package com.ixrania.deskbooking.application.main

import java.util.Date

data class OnEndDateTimeSelected(
    val dateEnd: Date,
    val message: String
) : MainEvent()
