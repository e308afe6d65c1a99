/*
 * Main event asking to show the start-time picker for a dialogue and date.
 */
package com.ixrania.deskbooking.application.main

import java.util.Date

data class ShowStartTimePicker(val dialogueId: String, val selectedDate: Date) : MainEvent()
