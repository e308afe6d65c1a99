package app.booking.model

/** A holder whose row's date can be changed; the row binding keeps it as its date listener. */
interface DateChangeListener
