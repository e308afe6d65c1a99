package app.viewmodel

/**
 * Mutable extras that start with a copy of the given extras.
 */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    /**
     * With no argument, the extras start from DefaultExtras.instance.
     */
    constructor() : this(DefaultExtras.instance)

    init {
        map.putAll(initialExtras.map)
    }

    fun <T> getExtra(key: ExtrasKey<T>): T? {
        // Unchecked; the key's type parameter is what keeps the stored value's type right.
        @Suppress("UNCHECKED_CAST") return map[key] as T?
    }

    fun <T> putExtra(key: ExtrasKey<T>, extra: T?) {
        map[key] = extra
    }
}
