package com.ixrania.deskbooking.application.main

/**
 * What the search screen hands its attribute choice dialogs: the screen whose presenter takes the
 * chosen attributes and options.
 */
class AttributeSelectionCallback(val host: FragmentSearchWorkspace)
