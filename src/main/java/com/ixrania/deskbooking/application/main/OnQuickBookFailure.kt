/*
 * MainEvent that holds a failure's Throwable, which may be null.
 */
package com.ixrania.deskbooking.application.main

data class OnQuickBookFailure(
    val error: Throwable?
) : MainEvent()
