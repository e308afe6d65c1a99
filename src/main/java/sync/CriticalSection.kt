package sync

/** Work that runs while the event store is held. */
interface CriticalSection {
    fun execute(): Any?
}
