/*
 * Seven display states for an item, including occupied selectable and selected variants.
 */
package com.ixrania.deskbooking.application.recyclerview

enum class VisibilityState{
    DISABLED,
    SELECTABLE,
    SELECTED,
    UNAVAILABLE,
    SELECTABLE_OCCUPIED,
    SELECTED_OCCUPIED,
    INVISIBLE
}
