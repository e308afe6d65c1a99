package com.ixrania.deskbooking.application.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The lists' linear layout manager, made with its orientation alone (LinearLayoutManager keeps no
 * context); the callers' subclasses switch scrolling off.
 */
open class WrapperLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false)
