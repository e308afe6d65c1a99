package app.compat

/**
 * The idle thread whose context class loader DrawableLoader reads; it stays alive, waiting, so a
 * later lookup finds it by name in its group and reuses it.
 */
class DynamiteThread(group: ThreadGroup?, name: String) : Thread(group, name) {
    init {
        isDaemon = true
    }

    override fun run() {
        synchronized(this) {
            while (true) {
                try {
                    (this as Object).wait()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
