package com.ixrania.deskbooking.application.main

/**
 * The result of closing a screen: it carries nothing.
 */
object EmptyResult
