package app.desk.floorplan

/**
 * Keeps the last error that the desk screens reported; reporting null, or setting it to null,
 * clears it.
 */
class ErrorReporter private constructor() {
    @Volatile
    private var error: Throwable? = null

    fun report(error: Throwable?) {
        this.error = error
    }

    fun setError(error: Throwable?) {
        this.error = error
    }

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun get(): ErrorReporter = instance

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
