// Stand-in for the fragment library's special-effect operation under its shrunk name (the real class is internal to androidx.fragment): the fragment whose effect runs.
package androidx.fragment.app

class q0_2(val fragment: Fragment) {
    override fun toString(): String = "Operation {fragment = $fragment}"
}
