package app.search

/** The create-booking screen's state holder that it hands out by type (FragmentCreateBooking.resolve). */
class SearchDebounceHandler
