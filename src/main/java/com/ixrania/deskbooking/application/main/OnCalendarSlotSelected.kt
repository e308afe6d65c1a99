package com.ixrania.deskbooking.application.main

import app.model.LocalDateSlot

      /**
         * This view state shows any errors selecting slot
         */
    data class OnCalendarSlotSelected(
        val currentSelectedSlot: LocalDateSlot, // the user has just selected
        val selectedSlots: List<LocalDateSlot?>, // already selected slots
        val canSelectSlot: Boolean = false,
        val isSelected: Boolean = false,
        val errorMessage: Pair<String, Int?>? = null,
    ) : BaseViewState()
