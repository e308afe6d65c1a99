package colleagues

/** The colleague search screens' name for the search-field text emitter. */
typealias SearchViewEmitter = search.ViewSearchOnSubscribe
