package com.ixrania.deskbooking.application.main

/**
 * Whether the desk section of the options is expanded after the user's toggle.
 */
data class WorkSpaceTypeSelected(val isDeskExpand: Boolean)
