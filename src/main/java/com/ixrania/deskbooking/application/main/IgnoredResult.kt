package com.ixrania.deskbooking.application.main

/**
 * The result that an error read maps to; nothing reads its value.
 */
object IgnoredResult
