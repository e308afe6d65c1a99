package app.search

/**
 * Maps a position picked in a multi-choice dialogue to its item in [items]. Kind 3 lists start with
 * a leading "all" entry, so position 0 has no item and position n is item n - 1; any other kind
 * lists the items as they are.
 */
class IndexedItemMapper(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = when (kind) {
        3 -> items.getOrNull(position - 1)
        else -> items[position]
    }
}
