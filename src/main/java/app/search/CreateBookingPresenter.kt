package app.search

import android.content.Context

/**
 * Presenter of the create-booking screen; holds the context its booking steps read strings from.
 */
class CreateBookingPresenter(val context: Context)
