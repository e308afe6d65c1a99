package app.data.mapping

import androidx.core.util.Pools

/**
 * What RealmTask tracks for one view: bit 1 marks the view, bit 4 says preInfo is set and bit 8
 * says postInfo is set. Records come from [obtain] and go back to [pool] once they are reset.
 */
class BookingsFlatMap {
    @JvmField
    var flags = 0
    @JvmField
    var preInfo: RealmTransformer? = null
    @JvmField
    var postInfo: RealmTransformer? = null

    companion object {
        @JvmField
        val pool = Pools.SimplePool<BookingsFlatMap>(20)

        // A pooled record when one is free, otherwise a new one.
        @JvmStatic
        fun obtain(): BookingsFlatMap = pool.acquire() ?: BookingsFlatMap()
    }
}
