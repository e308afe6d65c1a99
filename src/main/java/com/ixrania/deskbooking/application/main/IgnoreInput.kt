package com.ixrania.deskbooking.application.main

/**
 * Emitted in place of an event whose value is dropped.
 */
object IgnoreInput
