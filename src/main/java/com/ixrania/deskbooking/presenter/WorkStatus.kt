/*
 * Work statuses; in the single-choice dialog, choosing any except BookDesk closes it.
 */
package com.ixrania.deskbooking.presenter

enum class WorkStatus {
    BookDesk,
    PresentInOffice,
    WorkFromHome,
    NotWorking,
    AtDefaultLocation,
    AtDifferentLocation,
    Cancel,
}
