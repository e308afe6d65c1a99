package headerpager

/**
 * What a [com.ixrania.condeco.application.headerview.Header] is handed for its items; the header
 * calls nothing on it.
 */
interface HeaderCallbacks<T>
