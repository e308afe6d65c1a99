package com.ixrania.deskbooking.application.main

/** The workspace search form's click handlers: the screen that its listeners act on. */
class SearchWorkspaceHandlers(val fragment: FragmentSearchWorkspace)
