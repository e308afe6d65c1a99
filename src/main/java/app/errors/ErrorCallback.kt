package app.errors

/** Told of an error; a null exception means none was given. */
interface ErrorCallback {
    fun onError(throwable: Exception?)
}
