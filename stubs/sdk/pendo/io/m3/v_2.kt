// Stand-in for a shrunk Pendo SDK parser (not served): holds the text it reads; m readies it and returns it.
package sdk.pendo.io.m3

class v_2(val text: String) {
    fun m(): v_2 = this
}
