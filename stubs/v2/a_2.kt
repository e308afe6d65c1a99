// Stand-in for a shrunk transport-runtime contract (a critical section run under the store's lock): execute runs it.
package v2

interface a_2 {
    fun execute(): Any?
}
