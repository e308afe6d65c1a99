package eventstore

/** The event store's limits: the largest database in bytes and the largest payload kept in one row. */
class StoreConfig(val maxStorageSize: Long, val maxBlobSize: Int) {
    companion object {
        @JvmField
        val DEFAULT = StoreConfig(10L * 1024 * 1024, 80 * 1024)
    }
}
