/*
 * MainEvent carrying the from Date for choosing an end date and time.
 */
package com.ixrania.deskbooking.application.main

import java.util.Date

data class ShowEndDateTimeSelector(val from: Date) : MainEvent()
