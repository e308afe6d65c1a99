package app.runtime

import com.google.android.datatransport.Priority

/** The destination of an event: a back end, the priority at which it is sent and its extras. */
data class TransportEvent(val backendName: String, val priority: Priority, val extras: ByteArray?) {

    /** The back end's name as the scheduler looks it up. */
    val transportName: String get() = backendName

    /** The same destination at another priority. */
    fun withPriority(value: Priority): TransportEvent = copy(priority = value)

    class Builder {
        private var backendName: String? = null
        private var priority: Priority = Priority.DEFAULT
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder = apply { backendName = name }

        fun setPriority(value: Priority): Builder = apply { priority = value }

        fun build(): TransportEvent = TransportEvent(checkNotNull(backendName) { "Missing required properties: backendName" }, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
