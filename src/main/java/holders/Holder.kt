package holders

/** A mutable slot for one value. */
class Holder(val kind: Int) {
    var value: Any? = null
}
