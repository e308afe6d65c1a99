package app.util

/** Text clean-up for values that go into the password cipher's key and vector. */
object StringUtils {

    /**
     * [value] without surrounding white space; a server address ([isAddress]) also loses its
     * trailing slashes and is lower-cased, so "Host.example/" and "host.example" give one key.
     */
    fun sanitize(value: String, isAddress: Boolean): String {
        val trimmed = value.trim()
        return if (isAddress) trimmed.trimEnd('/').lowercase() else trimmed
    }
}
