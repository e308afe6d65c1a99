/*
 * Builds a ViewModelFactory from the fragment's dependencies value cast to Dependencies. Every
 * type value takes the same path, and a value of another type fails the cast with
 * ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import app.booking2.Injector as Dependencies
import viewmodel.ViewModelFactory

class FragmentSearchWorkspaceFactory(val fragment: FragmentSearchWorkspace, val type: Int) :
    Function0<ViewModelFactory> {

    override fun invoke(): ViewModelFactory {
        return when (type) {
            0 -> {
                val value = fragment.dependencies.value
                ViewModelFactory(value as Dependencies)
            }

            else -> {
                val value = fragment.dependencies.value
                ViewModelFactory(value as Dependencies)
            }
        }
    }

}
