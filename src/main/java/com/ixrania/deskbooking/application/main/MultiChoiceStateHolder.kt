package com.ixrania.deskbooking.application.main

/**
 * What a dialogue host hands a choice dialog: its screen component, whose store gives the
 * ActionSink that takes the dialog's actions.
 */
interface MultiChoiceStateHolder {
    val component: Component

    class Component(val store: Store)

    fun interface Store {
        fun get(): ActionSink
    }
}
