package com.ixrania.deskbooking.application.main

/**
 * Base of the actions that the main screen hands to its presenter.
 */
abstract class MainAction
