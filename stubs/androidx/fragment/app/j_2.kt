// Stand-in for the fragment library's transition info of a special effect under its shrunk name (the real class is internal to androidx.fragment): a() completes the effect.
package androidx.fragment.app

class j_2(private val onComplete: Runnable) {
    fun a() = onComplete.run()
}
