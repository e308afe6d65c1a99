package com.ixrania.deskbooking.application.main

/**
 * The user chose to book for themselves.
 */
object BookForYourselfRequested
