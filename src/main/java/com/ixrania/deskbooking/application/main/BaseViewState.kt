package com.ixrania.deskbooking.application.main

/**
 * Base of the search screen's selection states and events.
 */
abstract class BaseViewState
