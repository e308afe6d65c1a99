package counters

/** A drop count's reason and count as they are read. */
class DropCountBuilder(val kind: Int) {
    var reason: Any? = null
    var count: Long = 0L
}
