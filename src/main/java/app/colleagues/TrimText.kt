package app.colleagues

import io.reactivex.rxjava3.functions.Function

/**
 * Strips leading and trailing whitespace, so a query of only spaces becomes empty.
 */
object TrimText : Function<String, String> {

    /**
     * Trim search team member query
     * @return search query
     */
    override fun apply(text: String): String = text.trim()
}
