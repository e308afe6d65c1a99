// Stand-in for the app's own cipher (shrunk name j_2), which is not in the tree: it refuses to run. It also decodes keys the app keeps hidden, and this project writes no such decoder (README).
package android.support.v4.media.session

class j_2(val key: String, val iv: String) {
    /** Decrypts [value]: not available in this build. */
    fun i(value: String): String = throw UnsupportedOperationException("the app's cipher is not part of this build")

    /** Encrypts [value]: not available in this build. */
    fun k(value: String): String = throw UnsupportedOperationException("the app's cipher is not part of this build")
}
