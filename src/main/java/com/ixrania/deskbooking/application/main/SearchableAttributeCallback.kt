package com.ixrania.deskbooking.application.main

/**
 * What the search screen hands its room attribute dialog: the screen whose presenter takes each
 * toggled attribute.
 */
class SearchableAttributeCallback(val host: FragmentSearchWorkspace)
