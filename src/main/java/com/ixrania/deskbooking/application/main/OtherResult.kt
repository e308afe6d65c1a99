package com.ixrania.deskbooking.application.main

/**
 * The result of a step that is neither success nor failure.
 */
object OtherResult
