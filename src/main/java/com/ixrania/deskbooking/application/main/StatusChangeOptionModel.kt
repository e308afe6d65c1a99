package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.presenter.WorkStatus
import app.model.CheckableItem

/**
 * isChecked is a var and takes part in equals, so toggling it changes equality.
 */
data class StatusChangeOptionModel(
        val workStatus: WorkStatus,
        override val name: CharSequence,
        override var isChecked: Boolean = false
) : CheckableItem
