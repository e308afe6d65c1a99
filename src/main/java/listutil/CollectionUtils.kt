package listutil

/**
 * List helpers of the room lists.
 */
object CollectionUtils {

    /** The first [count] elements of [list], or all of them when it is shorter. */
    @JvmStatic
    fun <T> limit(count: Int, list: List<T>): List<T> = list.take(count)
}
