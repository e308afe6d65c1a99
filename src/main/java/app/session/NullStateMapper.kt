package app.session

object NullStateMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * The input is ignored; the result is always a DownloadingCompleted built with null.
     */
    override fun apply(t: Any): Any {
        return DownloadingCompleted(null)
    }
}
