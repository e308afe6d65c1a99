/*
 * MainEvent for a failed search, whose error may be null.
 */
package com.ixrania.deskbooking.application.main

data class SearchResultFailed(
    val error: Throwable?
) : MainEvent()
