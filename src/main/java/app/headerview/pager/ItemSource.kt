package app.headerview.pager

/**
 * A pager adapter whose pages the [com.ixrania.condeco.application.headerview.Header] names: item
 * [getItem] is shown as the text [itemMapper] gives for it.
 */
interface ItemSource<T> {
    val itemMapper: (Any?) -> Any?

    fun getItem(index: Int): T
}
