package com.ixrania.deskbooking.application.main

/** The main screen's state holder, as a dialogue host hands it to the room attribute choice dialog. */
interface MainStateHolder : MultiChoiceStateHolder
