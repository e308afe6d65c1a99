package io.realm

/**
 * The app's string helper that the shrinker moved into this package (it is not part of Realm):
 * p joins a message and a value, as the generated binding mapper builds its error texts.
 */
object s_2 {

    @JvmStatic
    fun p(message: String, value: Any?): String = message + value
}
