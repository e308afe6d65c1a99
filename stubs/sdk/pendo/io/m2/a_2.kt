// Stand-in for a shrunk Pendo SDK class (not served): a reports a call of the SDK that this build does not serve, by throwing.
package sdk.pendo.io.m2

open class a_2 {
    companion object {
        @JvmStatic
        fun a(context: a_2, function: String, router: Int, key: Int, attributes: Any?): Nothing =
            throw UnsupportedOperationException("$function is not served by this build")
    }
}
