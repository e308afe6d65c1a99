package mappers

import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.functions.Function

/**
 * Tags a result loaded for [floor] with that floor; kind 1 gives the pair (floor, result).
 */
class FloorResultMapper(
    private val floor: Floor,
    private val kind: Int
) : Function<Any, Any> {

    override fun apply(result: Any): Any = Pair(floor, result)
}
