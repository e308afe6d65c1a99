package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import app.model.Desk

/**
 * Quick booking action payload.
 */
data class OnQuickBookAction(
    val selectedFloor: Floor,
    val selectedGroup: Group,
    val canBookMultipleDesk: Boolean,
    val selectedSlots: List<*>,
    val desk: Desk,
) : MainAction()
