/*
 * Checkable option that pairs a work status with its display label.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.presenter.WorkStatus
import app.model.CheckableItem

data class StatusChangeOptionModel(
        val workStatus: WorkStatus,
        @get:JvmName("label") val name: CharSequence,
        @get:JvmName("checked") @set:JvmName("check") var isChecked: Boolean = false
) : CheckableItem {
    /**
     * The property accessors are renamed on the JVM so that these interface methods can sit beside
     * them without clashing signatures.
     */
    override fun isChecked() = isChecked
    override fun setChecked(checked: Boolean) { isChecked = checked }
    override fun getName(): CharSequence = name
}
