package app.listeners.choice

/** Closes the search result that a screen shows over its list or floor plan. */
interface SearchResultCallback {
    fun closeSearchResult()
}
