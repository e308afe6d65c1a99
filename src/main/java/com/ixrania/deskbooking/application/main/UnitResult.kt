package com.ixrania.deskbooking.application.main

/**
 * The one result of a step that yields nothing.
 */
object UnitResult
